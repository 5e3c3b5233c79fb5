/*
 * Form holding a new e-mail address for an account.
 */
package org.renlevan.core.form;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotBlank;
import org.renlevan.core.validator.UniqueEmail;

public class EditEmailForm {

	/**
	 * Rejects blank or malformed values and any address that UniqueEmail reports as taken.
	 */
	@Email
	@NotBlank
	@UniqueEmail
	private String emailAddress;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

}
