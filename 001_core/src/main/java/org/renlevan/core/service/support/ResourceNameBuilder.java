/*
 * Builds a localized file name for a resource by inserting an underscore and the locale before the
 * last dot of its name.
 */
package org.renlevan.core.service.support;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Resource;
import org.springframework.stereotype.Component;

@Component
public class ResourceNameBuilder {

	public String getName(Resource resource, Localization localization) {
		String name = resource.getName();
		// With lastIndexOf, "messages.properties" with locale de_DE becomes
		// "messages_de_DE.properties", and "app.ui.properties" with fr becomes
		// "app.ui_fr.properties".
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex == -1) {
			throw new IllegalStateException("resource names must end with '.properties'");
		}
		StringBuilder localeName = new StringBuilder();
		localeName.append(name.substring(0, dotIndex));
		localeName.append("_");
		localeName.append(localization.getLocale().toString());
		localeName.append(name.substring(dotIndex));
		return localeName.toString();
	}
}
