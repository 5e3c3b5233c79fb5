package org.renlevan.core.service.api;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.dto.UserDTO;

/**
 * Reset is two steps. lostPassword stores a code for the email address, and resetPassword takes
 * that code together with the new password.
 */
public interface ResetPasswordService {

	/**
	 * Save a hash value for the user with email address.
	 * 
	 * @param emailaddress
	 * @return
	 */
	ResetPassword lostPassword(String emailaddress);

	/**
	 * Check if given code exists. Update the password for User Object and delete the ResetPassword Object.
	 * 
	 * @param code
	 * @param password
	 * @return
	 */
	UserDTO resetPassword(String code, String password);

	/**
	 * Returns the ResetPassword Object for code. If there is no object for the code, return null;
	 * 
	 * @param code
	 * @return
	 */
	ResetPassword findResetPasswortByCode(String code);
}
