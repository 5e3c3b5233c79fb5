/*
 * Class-level Bean Validation constraint, so InvitationAddresseeValidator receives the whole
 * annotated object rather than a single field value; the default message is reported on rejection,
 * and groups and payload stay standard.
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
@Constraint(validatedBy = { InvitationAddresseeValidator.class })
@Documented
public @interface InvitationAddressee {

	String message() default "is already invited or permitted";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
