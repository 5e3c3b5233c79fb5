/*
 * Backs @UniqueEmail: isValid asks the injected UserService for a user with the given address and
 * accepts the value only when that lookup returns null, so any registered address fails.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.service.api.UserService;

public class UniqueEmailValidator implements ConstraintValidator<UniqueEmail, String> {

    @Inject
    private UserService userService;

    @Override
    public void initialize(UniqueEmail constraintAnnotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        return userService.findUserByEmailaddress(value) == null;
    }

}
