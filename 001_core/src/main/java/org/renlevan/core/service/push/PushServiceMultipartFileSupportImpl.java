/*
 * Reads an uploaded multipart file as a zip archive and parses each entry as a properties file,
 * returning the results keyed by entry name. Text is decoded with the project's encoding, and any
 * I/O failure is rethrown as an IllegalArgumentException.
 */
package org.renlevan.core.service.push;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.renlevan.core.domain.Project;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class PushServiceMultipartFileSupportImpl implements PushServiceMultipartFileSupport {

	@Override
	public Map<String, Properties> getPropertiesByFilename(Project project, MultipartFile multipartFile) {
		Map<String, Properties> propertiesByFilename = new HashMap<String, Properties>();
		try (InputStream inputStream = multipartFile.getInputStream();
				ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
			ZipEntry zipEntry;
			// getNextEntry positions the stream at the start of the next entry's data, so loading
			// from zipInputStream reads only that entry.
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				String fileName = zipEntry.getName();

				Properties properties = new Properties();
				// The reader wraps the shared zip stream and is left open, because closing it
				// would close the whole archive; the try block closes the stream at the end.
				Reader reader = new InputStreamReader(zipInputStream, project.getEncoding());
				properties.load(reader);
				// A repeated entry name replaces the earlier properties, and an entry with no
				// content, such as a directory, yields an empty Properties.
				propertiesByFilename.put(fileName, properties);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("IO Exception", e);
		}
		return propertiesByFilename;
	}
}
