/*
 * Exercises localizations, the per-user permission to translate them and the invitations that
 * grant such permission. Each test adds its own project as the harness user bob, adds
 * localizations to it and then reads back what the localization, permission and invitation
 * services report. Expected lists are compared with equals, so they also fix the order:
 * localizations come back in the order they were added.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.exception.LocalizationNotFoundException;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationPermissionService;

public class LocalizationServiceTest extends AbstractServiceTest {

	@Inject
	private LocalizationPermissionService localizationPermissionService;
	@Inject
	private InvitationService invitationService;

	/**
	 * Returns the stored invitation, whose id and code the tests later use to accept or reject it.
	 */
	private InvitationDTO invite(String projectName, Locale locale, String email) {
		InvitationForm form = new InvitationForm();
		form.setProjectName(projectName);
		form.setLocale(locale);
		form.setEmail(email);
		return invitationService.addInvitation(form);
	}

	@Test
	public void addListGetAndDeleteLocalizations() {
		String project = addProject().getName();
		LocalizationDTO german = addLocalization(project, Locale.GERMAN);
		LocalizationDTO french = addLocalization(project, Locale.FRENCH);
		assertEquals(Arrays.asList(german, french), localizationService.getLocalizations(project));
		assertEquals(french, localizationService.getLocalization(project, Locale.FRENCH));
		assertTrue(localizationService.isLocalizationAvailable(project, Locale.GERMAN));
		assertFalse(localizationService.isLocalizationAvailable(project, Locale.ITALIAN));
		// A missing localization must throw rather than return null, and the exception carries the
		// locale asked for.
		try {
			localizationService.getLocalization(project, Locale.ITALIAN);
			throw new AssertionError("found a missing localization");
		} catch (LocalizationNotFoundException e) {
			assertEquals(Locale.ITALIAN, e.getLocale());
		}

		// This pending German invitation lets the check after the delete show that removing a
		// localization also removes its invitations.
		invite(project, Locale.GERMAN, "someone@example.org");
		localizationService.deleteLocalization(project, Locale.GERMAN);
		assertEquals(Collections.singletonList(french), localizationService.getLocalizations(project));
		assertTrue(invitationService.getInvitationsFromProject(project).isEmpty());
	}

	@Test
	public void projectManagersMayTranslateTheirLocalizations() {
		ProjectDTO project = addProject();
		LocalizationDTO german = addLocalization(project.getName(), Locale.GERMAN);
		UserDTO bob = userService.findUserByUsername("bob");
		List<LocalizationDTO> expected = Collections.singletonList(german);
		// bob has permission on the German localization without any invitation, as the user who
		// created the project, both when asked as current user and by id.
		assertEquals(expected, localizationPermissionService.getProjectLocalizationsFromCurrentUser(project.getName()));
		assertEquals(expected, localizationPermissionService.getProjectLocalizationsFromUser(project.getName(), bob.getId()));
		assertTrue(localizationPermissionService.getLocalizationsFromCurrentUser().contains(german));
		assertEquals(Collections.singleton(bob), localizationPermissionService.getUser(german.getId()));

		localizationPermissionService.deleteProjectLocalizationsFromUser(project.getName(), bob.getId());
		assertTrue(localizationPermissionService.getProjectLocalizationsFromCurrentUser(project.getName()).isEmpty());
	}

	@Test
	public void inviteAcceptAndRejectTranslators() {
		String project = addProject().getName();
		LocalizationDTO german = addLocalization(project, Locale.GERMAN);
		UserDTO user = register();
		InvitationDTO byId = invite(project, Locale.GERMAN, user.getEmailAddress());
		assertEquals(project, byId.getProjectName());
		assertEquals(Locale.GERMAN, byId.getLocale());
		assertEquals(byId.getId(), invitationService.getInvitation(byId.getId()).getId());
		assertEquals(1, invitationService.getInvitationsFromProject(project).size());
		assertEquals(1, invitationService.getInvitationsToEmail(user.getEmailAddress()).size());
		// The same invitation is found by project, by email address and by the registered user
		// whose address it names.
		assertEquals(1, invitationService.getInvitationsToUser(user.getId()).size());

		invitationService.acceptInvitation(byId.getId());
		assertEquals(Collections.singletonList(german),
				localizationPermissionService.getProjectLocalizationsFromUser(project, user.getId()));
		// Accepting grants the permission and takes the invitation off the user's pending list.
		assertTrue(invitationService.getInvitationsToUser(user.getId()).isEmpty());

		LocalizationDTO french = addLocalization(project, Locale.FRENCH);
		InvitationDTO byCode = invite(project, Locale.FRENCH, "other@example.org");
		// An unknown code gives null, not an exception.
		assertNull(invitationService.acceptInvitation(user.getId(), "no code"));
		// The code alone is enough: this invitation names another address, yet the user accepting
		// by code gets the French permission.
		assertEquals(byCode.getId(), invitationService.acceptInvitation(user.getId(), byCode.getCode()).getId());
		assertEquals(Arrays.asList(german, french),
				localizationPermissionService.getProjectLocalizationsFromUser(project, user.getId()));

		InvitationDTO rejected = invite(project, Locale.FRENCH, "third@example.org");
		invitationService.rejectInvitation(rejected.getId());
		// Empty because accepted and rejected invitations alike are gone from the project's list.
		assertTrue(invitationService.getInvitationsFromProject(project).isEmpty());
	}
}
