/*
 * Passes only when the user service finds a user with the given email address, so an unknown
 * address fails the constraint.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.UserService;

public class RegisteredEmailValidator implements ConstraintValidator<RegisteredEmail, String> {

    @Inject
    private UserService userService;

    @Override
    public void initialize(RegisteredEmail constraintAnnotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Only whether a user is returned matters here. A null result counts as unregistered, and
        // the returned user's fields are not inspected.
        UserDTO userDTO = userService.findUserByEmailaddress(value);
        if (userDTO == null) {
            return false;
        } else {
            return true;
        }
    }

}
