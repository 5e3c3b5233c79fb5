/*
 * Declares how a source's translation text is set for a locale and the resulting Translation
 * returned.
 */
package org.renlevan.core.service.support.translation;

import java.util.Locale;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;

public interface TranslationUpdateSupport {
    public Translation updateTranslation(Source source, Locale locale, String newTranslationText);
}
