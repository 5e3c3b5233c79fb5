/*
 * Binds the single new-password field of a password form.
 */
package org.renlevan.core.form;

public class EditPasswordForm {

	private String newPassword;

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

}
