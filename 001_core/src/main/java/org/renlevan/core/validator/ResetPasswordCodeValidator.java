/*
 * Accepts a reset-password code only when the reset-password service finds a stored request for
 * it. Any code without a match fails.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.service.api.ResetPasswordService;

public class ResetPasswordCodeValidator implements ConstraintValidator<ResetPasswordCode, String> {

    @Inject
    private ResetPasswordService resetPasswordService;

    @Override
    public void initialize(ResetPasswordCode constraintAnnotation) {

    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Only existence is checked here. The returned request's contents are not inspected.
        ResetPassword resetPassword = resetPasswordService.findResetPasswortByCode(value);
        if (resetPassword == null) {
            return false;
        } else {
            return true;
        }
    }

}
