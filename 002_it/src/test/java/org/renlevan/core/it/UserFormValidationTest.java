/*
 * Checks bean validation of user forms: unique names on registration, valid and unused e-mail
 * addresses, and the RegisteredEmail and ResetPasswordCode constraints. errors yields the set of
 * failing field names, so an empty set means the form is valid.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.core.validator.RegisteredEmail;
import org.renlevan.core.validator.ResetPasswordCode;

public class UserFormValidationTest extends AbstractValidationTest {

	@Inject
	private ResetPasswordService resetPasswordService;

	/** A caller's form with the annotations no core form uses. */
	static class ResetForm {
		@RegisteredEmail
		String email;
		@ResetPasswordCode
		String code;

		ResetForm(String email, String code) {
			this.email = email;
			this.code = code;
		}
	}

	private static EditEmailForm editEmail(String emailAddress) {
		EditEmailForm form = new EditEmailForm();
		form.setEmailAddress(emailAddress);
		return form;
	}

	@Test
	public void userNameIsUnique() {
		assertEquals(set(), errors(registration(uniqueName("u"))));
		// register() stores a user, so a registration with that user's name fails on "name".
		assertEquals(set("name"), errors(registration(register().getName())));
	}

	@Test
	public void emailAddressIsValidAndFree() {
		assertEquals(set(), errors(editEmail(uniqueName("e") + "@example.org")));
		// A taken address, a malformed one and the empty string all fail on emailAddress.
		assertEquals(set("emailAddress"), errors(editEmail(register().getEmailAddress())));
		assertEquals(set("emailAddress"), errors(editEmail("no address")));
		assertEquals(set("emailAddress"), errors(editEmail("")));
	}

	@Test
	public void registeredEmailAndResetPasswordCode() {
		UserDTO user = register();
		String code = resetPasswordService.lostPassword(user.getEmailAddress()).getCode();
		// The code comes from lostPassword for a registered address, so both constraints pass.
		assertEquals(set(), errors(new ResetForm(user.getEmailAddress(), code)));
		// An address with no user and a code never issued fail on both fields.
		assertEquals(set("email", "code"), errors(new ResetForm(uniqueName("x") + "@example.org", "no-code")));
	}
}
