/*
 * Contract for storing one uploaded translation file in a version, choosing the resource by file
 * name from a set of resource names.
 */
package org.renlevan.core.service.push;

import java.util.Properties;
import java.util.Set;

import org.renlevan.core.domain.Version;

public interface PushServicePushTranslationsSupport {
	void pushTranslations(Version version, String fileName, Properties properties, Set<String> resourceNameSet );
}
