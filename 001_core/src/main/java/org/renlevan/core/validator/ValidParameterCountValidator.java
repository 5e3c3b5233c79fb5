/*
 * Constraint validator that checks whether a translation form has as many placeholders as its
 * source text. It passes the form and context to ValidParameterSupport, which does the work.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.TranslationForm;
import org.springframework.transaction.annotation.Transactional;

public class ValidParameterCountValidator implements ConstraintValidator<ValidParameterCount, TranslationForm> {

    @Inject
    private ValidParameterSupport validParameterSupport;

    @Override
    public void initialize(ValidParameterCount constraintAnnotation) {
    }

    @Override
    @Transactional
    public boolean isValid(TranslationForm form, ConstraintValidatorContext context) {
        return validParameterSupport.isValid(form, context);
    }

}
