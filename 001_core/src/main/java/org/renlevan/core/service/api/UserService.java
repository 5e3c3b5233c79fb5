/*
 * Declares user registration, lookups by id, username or email address, and changes to a user's
 * email address or password, each change carried by its own form.
 */
package org.renlevan.core.service.api;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.form.UserRegistrationForm;

/**
 * Service Interface to add, edit and load Users.
 */

public interface UserService {

	UserDTO register(UserRegistrationForm form);

	UserDTO loadUserById(Integer userId);

	UserDTO findUserByUsername(String username);

	UserDTO findUserByEmailaddress(String emailAddress);

	void editEmail(EditEmailForm editEmailForm);

	void editPassword(EditPasswordForm editPasswordForm);

}
