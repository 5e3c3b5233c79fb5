/*
 * Accepts a version name exactly when a VersionNumber can be constructed from it; any exception
 * from that constructor marks the value invalid, so the parsing rules live in VersionNumber.
 */
package org.renlevan.core.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.domain.VersionNumber;

public class VersionNameValidator implements
		ConstraintValidator<VersionName, String> {

	@Override
	public void initialize(VersionName constraintAnnotation) {
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		try {
			new VersionNumber(value);
		} catch (Exception ex) {
			return false;
		}

		return true;
	}

}
