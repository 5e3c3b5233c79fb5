/*
 * Binds a registration: the user's name, password and e-mail address.
 */
package org.renlevan.core.form;

import org.renlevan.core.validator.Unique;

/**
 * The annotation sits on the class, so it applies to the form as a whole, not to one field.
 */
@Unique
public class UserRegistrationForm {

	private String name;

	private String password;

	private String emailAddress;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

}
