/*
 * Writes a translation only when it would change something. It looks up the current translation
 * for the source and locale, adds a new one when none exists or its text differs, and otherwise
 * returns the existing one unchanged.
 */
package org.renlevan.core.service.support.translation;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.TranslationRepository;
import org.springframework.stereotype.Component;

@Component
public class TranslationUpdateSupportImpl implements TranslationUpdateSupport {

    @Inject
    private TranslationRepository translationRepository;

    @Override
    public Translation updateTranslation(Source source, Locale locale, String newTranslationText){
        Translation translation = translationRepository.getTranslation(source, locale);
        if(needsTranslationUpdate(translation, newTranslationText)){
            return translationRepository.addTranslation(source, locale, newTranslationText);
        }
        return translation;
    }

    private boolean needsTranslationUpdate(Translation translation, String newTranslationText) {
        if(translation == null){
            return true;
        }
        // The new text is the receiver of equals, so a null new text throws here when a
        // translation exists. For example, existing text hello and new text hello return false.
        if(newTranslationText.equals(translation.getText())){
            return false;
        }
        return true ;
    }
}
