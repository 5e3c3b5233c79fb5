/*
 * Pushes a source file with non-ASCII text and a German file, pulls the version as a zip file and
 * reads each entry back as properties in UTF-8, the encoding addProject sets.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.service.api.PullService;

public class PullServiceTest extends AbstractServiceTest {

	@Inject
	private PullService pullService;

	@Test
	public void pullGivesBackThePushedFilesInTheProjectEncoding() throws Exception {
		String name = addProject().getName();
		push(name, VERSION_1, true, Arrays.asList("messages.properties"), "messages.properties",
				"a=Hello\nb=Gr\u00fc\u00dfe\n", "messages_de.properties", "a=Hallo\n");
		File file = pullService.pull(name, VERSION_1);
		Map<String, Map<Object, Object>> files = new TreeMap<>();
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				Properties properties = new Properties();
				// Properties.load stops at the end of the current entry and leaves the stream
				// open, so the loop can move on to the next entry.
				properties.load(new InputStreamReader(zip, StandardCharsets.UTF_8));
				files.put(entry.getName(), new TreeMap<>(properties));
			}
		} finally {
			// The pulled file is deleted even when reading fails.
			file.delete();
		}
		assertEquals("{messages.properties={a=Hello, b=Gr\u00fc\u00dfe}, messages_de.properties={a=Hallo}}",
				files.toString());
	}
}
