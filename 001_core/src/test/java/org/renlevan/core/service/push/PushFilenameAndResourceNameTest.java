/*
 * Checks both directions between resource and translation file names:
 * PushServiceFilenameSupportImpl reads the resource name and locale out of a translation file name
 * against the known resource names, and ResourceNameBuilder puts a localization's locale into a
 * resource name.
 */
package org.renlevan.core.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.service.support.ResourceNameBuilder;

public class PushFilenameAndResourceNameTest {

	private final PushServiceFilenameSupport filenames = new PushServiceFilenameSupportImpl();
	private final Set<String> resourceNames = new HashSet<String>(Arrays.asList("messages.properties", "errors.properties"));
	private final Project project = new Project("p", Locale.ENGLISH, "1.0");

	@Test
	public void resourceNameAndLocaleComeFromTranslationFileName() {
		assertEquals("messages.properties",
				this.filenames.getResourceNameFromTranslationFile("messages_de_DE.properties", this.resourceNames));
		assertEquals(Locale.GERMANY, this.filenames.getLocale("messages_de_DE.properties"));
		// Both "my.properties" and "my_labels.properties" could be the base of this name; the
		// expected result takes "my_labels" as the resource and "de_DE" as the locale.
		assertEquals("my_labels.properties", this.filenames.getResourceNameFromTranslationFile("my_labels_de_DE.properties",
				new HashSet<String>(Arrays.asList("my.properties", "my_labels.properties"))));
		assertEquals(Locale.GERMANY, this.filenames.getLocale("my_labels_de_DE.properties"));
	}

	@Test
	public void unknownResourceOrFileWithoutLocaleIsRejected() {
		// A file whose base matches no known resource, or one with no locale part, is rejected
		// with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
				() -> this.filenames.getResourceNameFromTranslationFile("other_de.properties", this.resourceNames));
		assertThrows(IllegalArgumentException.class,
				() -> this.filenames.getResourceNameFromTranslationFile("messages.properties", this.resourceNames));
		assertThrows(IllegalArgumentException.class, () -> this.filenames.getLocale("messages.properties"));
	}

	@Test
	public void localeGoesBeforeTheSuffix() {
		// The locale goes in with an underscore before the ".properties" suffix:
		// messages.properties with Germany gives messages_de_DE.properties.
		assertEquals("messages_de_DE.properties", new ResourceNameBuilder().getName(
				new Resource(this.project, "messages.properties"), new Localization(this.project, Locale.GERMANY)));
	}

	@Test
	public void nameWithoutDotIsRejected() {
		// Without a dot there is no suffix to put the locale before, and the builder throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new ResourceNameBuilder()
				.getName(new Resource(this.project, "messages"), new Localization(this.project, Locale.GERMANY)));
	}
}
