/*
 * Rejects a registration form whose user name already belongs to a user, and attaches the error to
 * the name field of the form.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.UserService;

public class UniqueUsernameValidator implements ConstraintValidator<Unique, UserRegistrationForm> {

    @Inject
    private UserService userService;

    @Inject
    private ClassLevelValidatorSupport classLevelValidatorSupport;

    private static final String FIELDNAME = "name";

    @Override
    public void initialize(Unique constraintAnnotation) {
    }

    @Override
    public boolean isValid(UserRegistrationForm value, ConstraintValidatorContext context) {
        // Any non-null result counts as taken. Whether names that differ only in case collide
        // depends on the user service's lookup.
        UserDTO user = userService.findUserByUsername(value.getName());
        if (user != null) {
            classLevelValidatorSupport.moveErrorToFieldname(context, FIELDNAME);
            return false;
        }
        return true;
    }
}
