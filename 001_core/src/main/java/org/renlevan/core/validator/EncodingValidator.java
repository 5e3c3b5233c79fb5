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
        return Charset.isSupported(value);
    }
}
