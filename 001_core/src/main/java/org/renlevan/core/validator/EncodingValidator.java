/*
 * Accepts a string only when it names a charset that the running JVM supports. Illegal names
 * return false instead of throwing.
 */
package org.renlevan.core.validator;

import java.nio.charset.Charset;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class EncodingValidator implements ConstraintValidator<Encoding, String> {

    @Override
    public void initialize(Encoding constraintAnnotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext constraintContext) {
        try {
            // Names that are legal but unsupported return false here.
            return Charset.isSupported(value);
        } catch (IllegalArgumentException e) { // an illegal name, e.g. "no such charset" or null
            return false;
        }
    }
}
