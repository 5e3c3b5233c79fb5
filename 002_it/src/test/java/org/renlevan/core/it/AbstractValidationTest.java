package org.renlevan.core.it;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.UserService;

/** Base of the form validation tests: validates with the context's validator. */
public abstract class AbstractValidationTest extends AbstractServiceTest {

	@Inject
	protected Validator validator;
	@Inject
	protected UserService userService;

	/** The property paths of the violations. */
	protected Set<String> errors(Object form) {
		return validator.validate(form).stream().map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
	}

	/** The messages of the violations. */
	protected Set<String> messages(Object form) {
		return validator.validate(form).stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
	}

	protected static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	protected static UserRegistrationForm registration(String name) {
		UserRegistrationForm form = new UserRegistrationForm();
		form.setName(name);
		form.setPassword("secret");
		form.setEmailAddress(name + "@example.org");
		return form;
	}

	protected UserDTO register() {
		return userService.register(registration(uniqueName("u")));
	}

	protected static LocalizationForm localization(String projectName, Locale locale) {
		LocalizationForm form = new LocalizationForm();
		form.setProjectName(projectName);
		form.setLocale(locale);
		return form;
	}
}
