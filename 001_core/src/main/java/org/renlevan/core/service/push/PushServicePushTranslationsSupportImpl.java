/*
 * Applies one translated properties file to existing tokens. The file name selects or creates the
 * resource and selects the localization. Each token of that resource in the version that has a
 * non-blank value in the file then gets its translation for the locale updated and marked
 * reviewed. Keys without a matching token are ignored, and no tokens or sources are created here.
 */
package org.renlevan.core.service.push;

import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TokenRepository;
import org.renlevan.core.service.support.translation.TranslationUpdateSupport;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PushServicePushTranslationsSupportImpl implements PushServicePushTranslationsSupport {

	@Inject
	private TokenRepository tokenRepository;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private PushServiceResourceSupport resourceSupport;

	@Inject
	private PushServiceLocalizationSupport localizationSupport;

	@Inject
	private TranslationUpdateSupport translationUpdateSupport;

	@Override
	public void pushTranslations(Version version, String fileName, Properties properties, Set<String> resourceNameSet) {
		Project project = version.getProject();
		Resource resource = resourceSupport.resolveResource(version.getProject(), fileName, resourceNameSet);
		Localization localization = localizationSupport.resolveLocalization(project, fileName);
		pushTranslations(version, resource, properties, localization.getLocale());
	}

	private void pushTranslations(Version version, Resource resource, Properties properties, Locale locale) {
		for (Token token : tokenRepository.getTokens(resource, version)) {
			String propertyValue = properties.getProperty(token.getKey());
			// hasText skips absent keys and empty or whitespace-only values, so a blank entry
			// never overwrites an existing translation.
			if (StringUtils.hasText(propertyValue)) {

				// The translation is attached to the token's source for this version.
				Source source = sourceRepository.getSource(version, token);
				Translation translation = translationUpdateSupport.updateTranslation(source, locale, propertyValue);
				// Every translation written from a pushed file is flagged reviewed.
				translation.setReviewed(true);
			}
		}
	}

}
