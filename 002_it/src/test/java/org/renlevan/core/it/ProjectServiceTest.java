/*
 * Tests the project service: creating a project with its first version and its creator's
 * permission, looking projects up, deleting a project with every row that depends on it, and
 * refusing other users. The delete test counts the rows of each listed table before and after, so
 * it relies on no other writes to those tables while it runs. It fills every table first, so a
 * missed cascade would show up as a leftover row.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.junit.Test;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.form.StatsForm;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.renlevan.core.service.api.StatsService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.VersionService;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchCache;
import org.springframework.jdbc.core.JdbcTemplate;

public class ProjectServiceTest extends AbstractServiceTest {

	/**
	 * Every table the delete test expects a project to reach; a table left out here is not
	 * checked.
	 */
	private static final List<String> TABLES = Arrays.asList("project", "version", "version_source", "resource",
			"token", "source", "translation", "localization", "projectpermission", "localizationpermission",
			"invitation", "stats", "tokencounter");

	@Inject
	private ProjectPermissionService projectPermissionService;
	@Inject
	private VersionService versionService;
	@Inject
	private TranslationService translationService;
	@Inject
	private InvitationService invitationService;
	@Inject
	private StatsService statsService;
	@Inject
	private FuzzyMatchCache fuzzyMatchCache;
	@Inject
	private DataSource dataSource;

	@Test
	public void addProjectWithItsFirstVersionAndPermission() {
		ProjectDTO project = addProject();
		assertEquals(VERSION_1, versionService.getCurrentVersion(project.getName()).getName());
		assertTrue(projectPermissionService.getProjectsFromUser().stream()
				.anyMatch(permitted -> permitted.getName().equals(project.getName())));
		UserDTO bob = userService.findUserByUsername("bob");
		assertEquals(Collections.singleton(bob), projectPermissionService.getUser(project.getName()));
	}

	@Test
	public void getFindAndAvailable() {
		ProjectDTO project = addProject();
		assertEquals(project.getId(), projectService.getProject(project.getName()).getId());
		// The name minus its first character must match exactly this one project, the counter in
		// uniqueName keeping names distinct.
		assertEquals(1, projectService.findProjects(project.getName().substring(1)).size());
		// An empty search term matches nothing rather than everything.
		assertTrue(projectService.findProjects("").isEmpty());
		assertTrue(projectService.isProjectAvailable(project.getName()));
		assertFalse(projectService.isProjectAvailable("no" + project.getName()));

		pushMessages(project.getName(), "a=Hello\n");
		SourceDTO source = versionService.getListSources(project.getName(), VERSION_1).iterator().next();
		assertEquals(project.getName(), projectService.getProjectFromSource(source.getId()).getName());
		LocalizationDTO localization = addLocalization(project.getName(), Locale.GERMAN);
		assertEquals(project.getName(), projectService.getProjectFromLocalization(localization.getId()).getName());
	}

	@Test
	public void deleteProjectWithEverythingUnderIt() throws InterruptedException {
		Map<String, Integer> before = countRows();
		ProjectDTO project = addProject();
		pushMessages(project.getName(), "a=Hello\nb=World\n");
		// Version 2 holds "Hello" and "Hello!", two texts one character apart, and also brings a
		// German translation file.
		push(project.getName(), "2", true, Arrays.asList("messages.properties"), "messages.properties",
				"a=Hello\nb=Hello!\n", "messages_de.properties", "a=Hallo\n");
		addLocalization(project.getName(), Locale.FRENCH);
		Iterator<SourceDTO> sources = versionService.getListSources(project.getName(), "2").iterator();
		// Translating the first listed source into French should give the second, similar source a
		// French fuzzy-match entry once the executor is idle.
		translationService.translate(new TranslationForm(sources.next().getId(), Locale.FRENCH, "Bonjour"));
		Integer similar = sources.next().getId();
		awaitFuzzyMatchTasks();
		assertTrue(fuzzyMatchCache.containsKey(similar, Locale.FRENCH));
		InvitationForm invitation = new InvitationForm();
		invitation.setProjectName(project.getName());
		invitation.setLocale(Locale.FRENCH);
		invitation.setEmail("someone@example.org");
		invitationService.addInvitation(invitation);
		StatsForm stats = new StatsForm();
		stats.setProjectName(project.getName());
		stats.getTokenStats().put("a", 1L);
		statsService.addStats(stats);
		for (String table : TABLES) {
			// The table name is the assertion message, so a failure names the table that gained no
			// row.
			assertTrue(table, countRows().get(table) > before.get(table));
		}

		projectService.deleteProject(project.getName());
		// Equal maps mean each table is back to the count it had before the project existed.
		assertEquals(before, countRows());
		// The fuzzy-match cache entry goes away with the project, as well as the rows.
		assertFalse(fuzzyMatchCache.containsKey(similar, Locale.FRENCH));
	}

	@Test
	public void onlyPermittedUsersManageAProject() {
		ProjectDTO project = addProject();
		// The new user has no permission on the project, which the harness user created.
		loginAs(register());
		assertDenied(() -> projectService.deleteProject(project.getName()));
		assertDenied(() -> addLocalization(project.getName(), Locale.GERMAN));
		assertDenied(() -> pushMessages(project.getName(), "a=Hello\n"));
		assertTrue(projectPermissionService.getProjectsFromUser().isEmpty());
	}

	private Map<String, Integer> countRows() {
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String table : TABLES) {
			// Table names come only from TABLES, and each count is read as an Integer.
			counts.put(table, jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class));
		}
		return counts;
	}
}
