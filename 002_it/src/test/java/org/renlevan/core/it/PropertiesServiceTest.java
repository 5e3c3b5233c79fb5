/*
 * Checks that the properties of a pushed resource are the source texts in the project's own locale
 * and the stored translations in any other locale, with empty maps for a locale or resource that
 * has no entries.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;
import java.util.TreeMap;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.service.api.PropertiesService;

public class PropertiesServiceTest extends AbstractServiceTest {

	private static final String MESSAGES = "messages.properties";

	@Inject
	private PropertiesService propertiesService;

	@Test
	public void sourceTextsInTheProjectLocaleTranslationsInOthers() {
		ProjectDTO project = addProject();
		push(project.getName(), VERSION_1, true, Arrays.asList(MESSAGES), MESSAGES, "b=World\na=Hello\n",
				"messages_de.properties", "a=Hallo\n");
		Integer id = project.getId();
		// The map is copied into a TreeMap for a stable string, while getSortedProperties has to
		// order itself, which the pushed order b then a puts to the test.
		assertEquals("{a=Hello, b=World}",
				new TreeMap<>(propertiesService.getProperties(id, Locale.ENGLISH, MESSAGES)).toString());
		assertEquals("[a=Hello, b=World]",
				propertiesService.getSortedProperties(id, Locale.ENGLISH, MESSAGES).entrySet().toString());
		assertEquals("{a=Hallo}", propertiesService.getProperties(id, Locale.GERMAN, MESSAGES).toString());
		assertEquals("{}", propertiesService.getProperties(id, Locale.FRENCH, MESSAGES).toString());
		assertEquals("{}", propertiesService.getProperties(id, Locale.ENGLISH, "other.properties").toString());
	}
}
