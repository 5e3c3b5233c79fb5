/*
 * Checks the invitation form's email rule against stored state: a new user's address is valid
 * until an invitation to it exists, and the injected test user's address is rejected outright.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.domain.User;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.service.api.InvitationService;

public class InvitationFormValidationTest extends AbstractValidationTest {

	@Inject
	private InvitationService invitationService;
	@Inject
	private User testUser;

	private static InvitationForm invitation(String projectName, String email) {
		InvitationForm form = new InvitationForm();
		form.setProjectName(projectName);
		form.setLocale(Locale.GERMAN);
		form.setEmail(email);
		return form;
	}

	@Test
	public void addresseeIsNeitherInvitedNorPermitted() {
		String projectName = addProject().getName();
		// The German localization has to exist so the first check can come out empty and only the
		// email rule is left to fail.
		localizationService.addLocalization(localization(projectName, Locale.GERMAN));
		InvitationForm form = invitation(projectName, register().getEmailAddress());
		assertEquals(set(), errors(form));
		invitationService.addInvitation(form);
		assertEquals(set("email"), errors(form));
		assertEquals(set("email"), errors(invitation(projectName, testUser.getEmailAddress())));
	}
}
