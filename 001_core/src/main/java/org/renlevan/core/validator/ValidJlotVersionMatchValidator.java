/*
 * Bean Validation entry point for the version-match constraint. It keeps no state and passes each
 * form and context to the injected ValidJlotVersionMatchSupport.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.AbstractJlotClientForm;

public class ValidJlotVersionMatchValidator implements
        ConstraintValidator<ValidJlotVersionMatch, AbstractJlotClientForm> {

    @Inject
    private ValidJlotVersionMatchSupport validJlotVersionMatchSupport;

    @Override
    public void initialize(ValidJlotVersionMatch constraintAnnotation) {
    }

    @Override
    public boolean isValid(AbstractJlotClientForm form, ConstraintValidatorContext context) {
        return validJlotVersionMatchSupport.isValid(form, context);
    }
}
