/*
 * Finds the localization that a translation file belongs to. The locale is parsed from the file
 * name, looked up in the project, and created when the project lacks it, so a push can add a new
 * language.
 */
package org.renlevan.core.service.push;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.service.support.localization.LocalizationCreationSupport;
import org.springframework.stereotype.Component;

@Component
public class PushServiceLocalizationSupportImpl implements PushServiceLocalizationSupport {

	@Inject
	private LocalizationRepository localizationRepository;
	@Inject
	private PushServiceFilenameSupport filenameSupport;
	@Inject
	private LocalizationCreationSupport localizationCreationSupport;

	@Override
	public Localization resolveLocalization(Project project, String resourceName) {
		// The filename support shown throws IllegalArgumentException when no part after an
		// underscore parses as a locale, for example for messages.properties.
		Locale locale = filenameSupport.getLocale(resourceName);
		Localization localization = localizationRepository.findLocalization(project, locale);

		if (localization == null) {
			localization = localizationCreationSupport.createLocalization(project, locale);
		}

		return localization;
	}

}
