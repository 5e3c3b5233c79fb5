/*
 * Checks that a translation has as many MessageFormat placeholders as its source text. isValid
 * loads the source by id and passes both texts to isSameParameterCount. That method encodes each
 * text through MessageFormatCoding, parses it as a MessageFormat and compares two counts: format
 * elements in pattern order, and formats by argument index.
 */
package org.renlevan.core.validator;

import java.text.Format;
import java.text.MessageFormat;

import javax.inject.Inject;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.MessageFormatCoding;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ValidParameterSupport {

    @Inject
    private SourceRepository sourceRepository;

    @Inject
    private MessageFormatCoding messageFormatCoding;

    @Transactional
    public boolean isValid(TranslationForm form, ConstraintValidatorContext context) {
        int sourceId = form.getSourceId();
        String translation = form.getTranslation();
        // The source is loaded by the id from the form, and its stored text is the reference for
        // comparison.
        Source source = sourceRepository.load(sourceId);
        String text = source.getText();
        return isSameParameterCount(text, translation);
    }

    public boolean isSameParameterCount(String source, String translation) {
        int numberFormatElementsSrc = 0;
        int numberFormatElementsSrcByArgumentIndex = 0;

        int numberFormatElementsTransl = 0;
        int numberFormatElementsTranslByArgumentIndex = 0;

        // A null text leaves its counts at zero, so a null source matches any translation that has
        // no placeholders.
        if (source != null) {
            try {
                source = messageFormatCoding.encodeToMessageFormat(source);
                MessageFormat messageFormatSrc = new MessageFormat(source);
                Format[] formatsSrc = messageFormatSrc.getFormats();
                numberFormatElementsSrc = formatsSrc.length;

                Format[] formatsSrcByArgumentIndex = messageFormatSrc.getFormatsByArgumentIndex();
                numberFormatElementsSrcByArgumentIndex = formatsSrcByArgumentIndex.length;
            } catch (IllegalArgumentException e) {
                // A source that MessageFormat cannot parse lets any translation pass, because its
                // placeholders cannot be counted.
                return true;
            }
        }

        if (translation != null) {
            // Unlike the source, the translation is encoded outside the try, so only parsing
            // errors on it turn into a failed check.
            translation = messageFormatCoding.encodeToMessageFormat(translation);
            try {
                MessageFormat messageFormatTransl = new MessageFormat(translation);
                Format[] formatsTransl = messageFormatTransl.getFormats();
                numberFormatElementsTransl = formatsTransl.length;

                Format[] formatsTranslByArgumentIndex = messageFormatTransl.getFormatsByArgumentIndex();
                numberFormatElementsTranslByArgumentIndex = formatsTranslByArgumentIndex.length;

            } catch (IllegalArgumentException e) {
                // A translation that cannot be parsed fails even when the source has no
                // placeholders.
                return false;
            }
        }

        // Example for encoded patterns: "{0} of {1}" gives 2 elements and 2 argument slots. "{1}
        // von {0}" gives the same and passes. "{0} and {0}" gives 2 elements but only 1 argument
        // slot, so it fails.
        if (numberFormatElementsSrc == numberFormatElementsTransl
                && numberFormatElementsSrcByArgumentIndex == numberFormatElementsTranslByArgumentIndex) {
            return true;
        } else {
            return false;
        }
    }

}
