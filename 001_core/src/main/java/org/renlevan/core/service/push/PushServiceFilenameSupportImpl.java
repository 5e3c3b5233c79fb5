package org.renlevan.core.service.push;

import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang.LocaleUtils;
import org.springframework.stereotype.Component;

@Component
public class PushServiceFilenameSupportImpl implements PushServiceFilenameSupport {

	private static final String SUFFIX = ".properties";
	private static final String UNDERLINE = "_";

	/**
	 * If there is a "_", we know that it is a locale file. Next we check if the matching reference file is among the
	 * given resource names.
	 * 
	 * If we have found the name of the reference file, return it, otherwise throw an IllegalArgumentException.
	 * 
	 * @param fileName
	 *            imported file name, e. g. test_de_DE.properties.
	 * @param resourceNameSet
	 *            A list of all files thats must be updated. This filename must be a message bundle for this project.
	 */
	@Override
	public String getResourceNameFromTranslationFile(String fileName, Set<String> resourceNameSet) {
		// Walks underscores from the right, so the longest matching base name wins. For example,
		// my_messages_de_DE.properties tries my_messages_de.properties, then
		// my_messages.properties. A name with no matching base throws below.
		for (int index = fileName.lastIndexOf(UNDERLINE); index >= 0; index = fileName.lastIndexOf(UNDERLINE, index - 1)) {
			String basename = fileName.substring(0, index);
			String resourceName = basename + SUFFIX;

			if (resourceNameSet.contains(resourceName)) {
				return resourceName;
			}
		}

		throw new IllegalArgumentException(String.format("Illegal resourceName '%s'. No matching source found.", fileName));
	}

	@Override
	public Locale getLocale(String resourceName) {
		// Walks underscores from the left and returns the first remainder that parses as a locale.
		// For my_messages_de.properties, messages_de fails and de is returned.
		for (int index = resourceName.indexOf(UNDERLINE); index >= 0; index = resourceName.indexOf(UNDERLINE, index + 1)) {
			String localePart = resourceName.substring(index + 1, resourceName.indexOf(SUFFIX));
			try {
				return LocaleUtils.toLocale(localePart);
			} catch (IllegalArgumentException e) {
				// the underscore belongs to the base name, e.g. my_messages_de.properties
			}
		}

		throw new IllegalArgumentException(String.format("Illegal resourceName '%s'. No matching source found.", resourceName));
	}

}
