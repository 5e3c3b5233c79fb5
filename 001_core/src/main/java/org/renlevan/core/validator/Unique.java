/*
 * Class-level constraint backed by three validators; Bean Validation picks UniqueProjectValidator,
 * UniqueLocalizationValidator or UniqueUsernameValidator by the type of the annotated object, so
 * one annotation serves several types.
 */
package org.renlevan.core.validator;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target({ TYPE })
@Retention(RUNTIME)
@Constraint(validatedBy = { UniqueProjectValidator.class, UniqueLocalizationValidator.class, UniqueUsernameValidator.class })
@Documented
public @interface Unique {

	String message() default "is already taken";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
