/*
 * Class-level Bean Validation constraint whose check lives in ValidJlotVersionMatchValidator,
 * which receives the whole annotated object; the default message reports a client version
 * differing from the server's.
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
@Constraint(validatedBy = { ValidJlotVersionMatchValidator.class })
@Documented
public @interface ValidJlotVersionMatch {

	String message() default "jlot client version {0} does not match the server version";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
