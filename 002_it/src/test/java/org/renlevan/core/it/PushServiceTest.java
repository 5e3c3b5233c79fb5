/*
 * Tests pushing zipped properties files: sources are matched by text across pushes and versions,
 * so unchanged ones keep their ids. The resource list of a version follows the names in the push
 * form, and pushed translations create localizations and are copied to new sources with equal
 * text.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.VersionService;

public class PushServiceTest extends AbstractServiceTest {

	private static final String MESSAGES = "messages.properties";

	@Inject
	private VersionService versionService;
	@Inject
	private ResourceService resourceService;
	@Inject
	private TranslationService translationService;

	/**
	 * Collectors.toMap throws on a repeated text, so this helper only suits pushes whose texts are
	 * distinct; the second test finds its duplicate "Hello" by filtering instead.
	 */
	private Map<String, SourceDTO> sourcesByText(String project, String version) {
		return versionService.getListSources(project, version).stream()
				.collect(Collectors.toMap(SourceDTO::getText, source -> source));
	}

	@Test
	public void pushSourcesAndVersions() {
		String project = addProject().getName();
		assertEquals(MESSAGES, pushMessages(project, "a=Hello\nb=World\n").get(0).getFileName());
		Map<String, SourceDTO> first = sourcesByText(project, VERSION_1);
		assertEquals(Set.of("Hello", "World"), first.keySet());

		pushMessages(project, "a=Hello\nb=World!\n");
		Map<String, SourceDTO> changed = sourcesByText(project, VERSION_1);
		assertEquals(first.get("Hello").getId(), changed.get("Hello").getId());
		assertEquals(Set.of("Hello", "World!"), changed.keySet());

		// The zip holds only the labels file, yet version 2 also gets the messages sources, with
		// the ids they had in version 1.
		push(project, "2", false, Arrays.asList(MESSAGES, "labels.properties"), "labels.properties", "l=Label\n");
		assertEquals(Set.of("Hello", "World!", "Label"), sourcesByText(project, "2").keySet());
		assertEquals(changed.get("World!").getId(), sourcesByText(project, "2").get("World!").getId());

		// Naming only labels in the form drops messages from version 2, while version 1 keeps its
		// sources.
		push(project, "2", false, Arrays.asList("labels.properties"), "labels.properties", "l=Label\n");
		assertEquals(Arrays.asList("labels.properties"), resourceService.getResources(project, "2").stream()
				.map(ResourceDTO::getName).collect(Collectors.toList()));
		assertEquals(Set.of("Hello", "World!"), sourcesByText(project, VERSION_1).keySet());
	}

	@Test
	public void pushTranslationsAndCarryThemToEqualSources() {
		String project = addProject().getName();
		// The locale comes from the suffix after a listed resource name, so
		// my_labels_fr.properties must become French even though the name itself contains an
		// underscore.
		assertTrue(push(project, VERSION_1, true, Arrays.asList(MESSAGES, "my_labels.properties"), MESSAGES,
				"a=Hello\nb=World\n", "messages_de.properties", "a=Hallo\n", "my_labels.properties", "l=Label\n",
				"my_labels_fr.properties", "l=Libellé\n").stream()
				.anyMatch(result -> result.getFileName().equals("messages_de.properties")));
		assertTrue(localizationService.isLocalizationAvailable(project, Locale.GERMAN));
		assertTrue(localizationService.isLocalizationAvailable(project, Locale.FRENCH));
		Map<String, SourceDTO> sources = sourcesByText(project, VERSION_1);
		TranslationDTO hallo = translationService.getTranslation(sources.get("Hello").getId(), Locale.GERMAN);
		assertEquals("Hallo", hallo.getText());
		// Pushed translations count as reviewed.
		assertTrue(hallo.isReviewed());
		assertNull(translationService.getTranslation(sources.get("World").getId(), Locale.GERMAN));

		// c repeats "Hello" under a new key, which gives a second source with its own id.
		pushMessages(project, "a=Hello\nb=World\nc=Hello\n");
		SourceDTO copy = versionService.getListSources(project, VERSION_1).stream()
				.filter(source -> source.getText().equals("Hello") && !source.getId().equals(sources.get("Hello").getId()))
				.findFirst().get();
		TranslationDTO carried = translationService.getTranslation(copy.getId(), Locale.GERMAN);
		assertEquals("Hallo", carried.getText());
		assertTrue(carried.isReviewed());
	}
}
