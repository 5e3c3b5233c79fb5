/*
 * Bean Validation constraint on a whole TranslationForm that forwards each check to the injected
 * ValidXMLTagsCountSupport bean, which compares the translation's markup with that of its stored
 * source; initialize keeps nothing from the annotation.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.TranslationForm;
import org.springframework.transaction.annotation.Transactional;

public class ValidXMLTagsCountValidator implements
        ConstraintValidator<ValidXMLTagsCount, TranslationForm> {

    @Inject
    private ValidXMLTagsCountSupport validXMLTagsCountSupport;

    @Override
    public void initialize(ValidXMLTagsCount constraintAnnotation) {

    }

    @Override
    @Transactional
    public boolean isValid(TranslationForm form, ConstraintValidatorContext context) {
        return validXMLTagsCountSupport.isValid(form, context);
    }
}
