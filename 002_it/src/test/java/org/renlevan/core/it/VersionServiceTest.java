/*
 * Tests the resources of a version and the ordering and lookup of versions and their sources. A
 * resource is added before any push, listed after it and deleted under a permission check.
 * Versions are pushed with names whose text order and numeric order differ. Sources are read by id
 * and by token id with a version name, and searchToken finds a token by its key in VERSION_1.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.hibernate.ObjectNotFoundException;
import org.junit.Test;
import org.renlevan.core.domain.VersionUtils;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.form.ResourceForm;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.api.SearchService;
import org.renlevan.core.service.api.SourceService;
import org.renlevan.core.service.api.VersionService;

public class VersionServiceTest extends AbstractServiceTest {

	@Inject
	private ResourceService resourceService;
	@Inject
	private VersionService versionService;
	@Inject
	private SourceService sourceService;
	@Inject
	private SearchService searchService;

	@Test
	public void addGetListAndDeleteResources() {
		String project = addProject().getName();
		ResourceForm form = new ResourceForm();
		form.setName("labels.properties");
		ResourceDTO added = resourceService.addResource(project, form);
		assertEquals("labels.properties", resourceService.getResource(added.getId()).getName());

		// The push lists labels.properties again, but getResources returns 2 entries with the
		// added one first, so the resource is not duplicated.
		push(project, VERSION_1, false, Arrays.asList("labels.properties", "messages.properties"),
				"labels.properties", "l=Label\n", "messages.properties", "m=Message\n");
		List<ResourceDTO> resources = resourceService.getResources(project, VERSION_1);
		assertEquals(added, resources.get(0));
		assertEquals(2, resources.size());

		loginAs(register());
		// A freshly registered user is refused the delete; login() switches back before the
		// permitted delete.
		assertDenied(() -> resourceService.deleteResource(project, VERSION_1, added.getId()));
		login();
		resourceService.deleteResource(project, VERSION_1, added.getId());
		// Deleting labels.properties also removes its source, leaving only the one from
		// messages.properties.
		assertEquals(Collections.singletonList(resources.get(1)), resourceService.getResources(project, VERSION_1));
		assertEquals(1, versionService.getListSources(project, VERSION_1).size());
	}

	@Test
	public void versionsInOrderAndTheirSources() {
		String project = addProject().getName();
		pushMessages(project, "a=Hello\n");
		push(project, "1.10", false, Arrays.asList("messages.properties"), "messages.properties", "a=Hello\n");
		push(project, "1.9", false, Arrays.asList("messages.properties"), "messages.properties", "a=Hi\n");
		// The list is expected in numeric order, 1.9 before 1.10, which plain string order would
		// reverse.
		assertEquals(Arrays.asList(VERSION_1, "1.9", "1.10"), versionService.getListVersions(project).stream()
				.map(VersionDTO::getName).collect(Collectors.toList()));
		// 1.9 was pushed last, yet 1.10 is current, so current means the highest version, not the
		// latest push.
		assertEquals("1.10", versionService.getCurrentVersion(project).getName());
		assertEquals("1.10", versionService.getVersion(project, VersionUtils.PLACEHOLDER_CURRENT_VERSION).getName());
		assertEquals("1.9", versionService.getVersion(project, "1.9").getName());
		try {
			versionService.getVersion(project, "7");
			throw new AssertionError("found a missing version");
		} catch (ObjectNotFoundException e) {
			// The message joins project and version name with a dot, as in "<project>.7".
			assertTrue(e.getMessage().contains(project + ".7"));
		}

		// Version 1.9 has a single source, so the first one is "Hi".
		SourceDTO hi = versionService.getListSources(project, "1.9").iterator().next();
		assertEquals("Hi", sourceService.getSource(hi.getId()).getText());
		// Key "a" is one token shared by all versions; the same token id resolves to "Hello" in
		// 1.10 and "Hi" in 1.9.
		TokenDTO token = searchToken(project, "a");
		assertEquals("Hello", sourceService.getSourceByTokenId(token.getId(), "1.10").getText());
		assertEquals("Hi", sourceService.getSourceByTokenId(token.getId(), "1.9").getText());
	}

	private TokenDTO searchToken(String project, String key) {
		org.renlevan.core.form.SearchForm form = new org.renlevan.core.form.SearchForm();
		form.setProjectName(project);
		form.setVersionName(VERSION_1);
		form.setText(key);
		form.setSearchInTokenKeys(true);
		// get(0) throws IndexOutOfBoundsException when no token key contains the text, so the key
		// must exist in VERSION_1.
		return searchService.search(form).getTokens().get(0);
	}
}
