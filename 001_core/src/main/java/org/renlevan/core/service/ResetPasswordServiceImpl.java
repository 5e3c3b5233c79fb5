/*
 * Runs the lost-password flow. lostPassword creates or renews a reset entry for an e-mail address.
 * resetPassword then redeems the entry's code, sets the user's new password and deletes the entry,
 * so each code works once. The class is read-only by default, and the two writing methods open
 * write transactions.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.ResetPasswordRepository;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.core.service.support.resetPassword.CreateResetPasswordSupport;
import org.renlevan.core.service.support.resetPassword.UpdateResetPasswordSupport;
import org.renlevan.core.service.support.user.UserEditSupport;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class ResetPasswordServiceImpl extends DTOService implements ResetPasswordService {

	@Inject
	private ResetPasswordRepository resetPasswordRepository;

	@Inject
	private UserRepository userRepository;

	@Inject
	private CreateResetPasswordSupport createResetPasswordSupport;

	@Inject
	private UpdateResetPasswordSupport updateResetPasswordSupport;

	@Inject
	private UserEditSupport userEditSupport;

	@Override
	@Transactional(readOnly = false)
	public ResetPassword lostPassword(String emailaddress) {
		ResetPassword resetPassword = resetPasswordRepository.findByEmailAddress(emailaddress);
		// The existing entry for an address is renewed through the update support, so repeated
		// requests do not add entries.
		if (resetPassword == null) {
			return createResetPasswordSupport.createResetPassword(emailaddress);
		}
		return updateResetPasswordSupport.updateResetPassword(resetPassword);
	}

	@Override
	@Transactional(readOnly = false)
	public UserDTO resetPassword(String code, String password) {
		ResetPassword resetPassword = resetPasswordRepository.findByCode(code);
		// An unknown or already redeemed code returns null, and no password changes.
		if (resetPassword == null) {
			return null;
		}
		User user = userRepository.findByEmail(resetPassword.getEmailAddress());
		userEditSupport.editPassword(user, password);
		// Deleting in the same transaction as the password edit makes the code single-use; a
		// runtime failure rolls both back.
		resetPasswordRepository.delete(resetPassword);
		return getMapper().map(user, UserDTO.class);
	}

	@Override
	public ResetPassword findResetPasswortByCode(String code) {
		return resetPasswordRepository.findByCode(code);
	}

}
