/*
 * Field-level constraint checked by UniqueEmailValidator, which rejects an address already held by
 * a user; the default message is reported on rejection, and groups and payload stay standard.
 */
package org.renlevan.core.validator;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target({ FIELD })
@Retention(RUNTIME)
@Constraint(validatedBy = { UniqueEmailValidator.class })
@Documented
public @interface UniqueEmail {

	String message() default "is already registered";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
