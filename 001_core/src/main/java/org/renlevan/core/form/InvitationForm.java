/*
 * Binds an invitation request: the project name, the locale to translate into and the addressee's
 * e-mail.
 */
package org.renlevan.core.form;

import java.util.Locale;

import org.renlevan.core.validator.InvitationAddressee;

/**
 * The annotation sits on the class, so whatever it checks receives the whole form, not a single
 * field.
 */
@InvitationAddressee
public class InvitationForm {

	private String projectName;

	private Locale locale;

	private String email;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
