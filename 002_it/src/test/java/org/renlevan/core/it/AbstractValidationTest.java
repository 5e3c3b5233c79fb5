package org.renlevan.core.it;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;


/** Base of the form validation tests: validates with the context's validator. */
public abstract class AbstractValidationTest extends AbstractServiceTest {

	@Inject
	protected Validator validator;

	/** The property paths of the violations. */
	protected Set<String> errors(Object form) {
		// Paths go into a set, so several violations on one property show once. A type-level
		// constraint has an empty path.
		return validator.validate(form).stream().map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
	}

	/** The messages of the violations. */
	protected Set<String> messages(Object form) {
		return validator.validate(form).stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
	}

	protected static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}
}
