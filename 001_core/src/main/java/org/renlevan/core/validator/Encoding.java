/*
 * Field-level Bean Validation constraint whose check lives in EncodingValidator; the default
 * message is reported when that validator rejects the field value, and groups and payload keep the
 * standard defaults.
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
@Constraint(validatedBy = { EncodingValidator.class })
@Documented
public @interface Encoding {

	String message() default "is no supported encoding";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
