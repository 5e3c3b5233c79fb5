/*
 * Declares mapping a localized file name to its reference resource name, and extracting the file's
 * locale.
 */
package org.renlevan.core.service.push;

import java.util.Locale;
import java.util.Set;

public interface PushServiceFilenameSupport {

	String getResourceNameFromTranslationFile(String filename, Set<String> resourceNameSet);

	Locale getLocale(String resourceName);
}
