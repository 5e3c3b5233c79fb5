package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Test;
import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.core.service.api.UserService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

public class UserServiceTest extends AbstractIntegrationTest {

	@Inject
	private UserService userService;
	@Inject
	private ResetPasswordService resetPasswordService;
	/**
	 * The bean is chosen by this name rather than by type.
	 */
	@Inject
	@Qualifier("org.springframework.security.authenticationManager")
	private AuthenticationManager authenticationManager;

	@After
	public void logout() {
		SecurityContextHolder.clearContext();
	}

	private UserDTO register(String name) {
		return userService.register(AbstractServiceTest.registration(name));
	}

	private Authentication login(String email, String password) {
		return authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(email, password));
	}

	@Test
	public void registerAndFindUsers() {
		String name = AbstractServiceTest.uniqueName("u");
		UserDTO user = register(name);
		// The stored password is a BCrypt hash with its own salt, so it is checked with matches
		// rather than compared as text.
		assertTrue(new BCryptPasswordEncoder().matches("secret", user.getPassword()));
		assertEquals(user, userService.findUserByUsername(name));
		assertEquals(user, userService.findUserByEmailaddress(name + "@example.org"));
		assertEquals(name, userService.loadUserById(user.getId()).getName());
		// Unknown names and addresses return null instead of throwing.
		assertNull(userService.findUserByUsername("nobody"));
		assertNull(userService.findUserByEmailaddress("nobody@example.org"));
	}

	@Test
	public void loggedInUserEditsEmailAndPassword() {
		String name = AbstractServiceTest.uniqueName("u");
		register(name);
		// editEmail and editPassword carry only the new value and act on the user in the security
		// context, so the login has to come first.
		SecurityContextHolder.getContext().setAuthentication(login(name + "@example.org", "secret"));
		EditEmailForm emailForm = new EditEmailForm();
		emailForm.setEmailAddress(name + "@example.com");
		userService.editEmail(emailForm);
		EditPasswordForm passwordForm = new EditPasswordForm();
		passwordForm.setNewPassword("new");
		userService.editPassword(passwordForm);

		// Logging in with the new address and the new password succeeds, and the old address no
		// longer finds anyone.
		assertEquals(name, ((UserDTO) login(name + "@example.com", "new").getPrincipal()).getName());
		assertNull(userService.findUserByEmailaddress(name + "@example.org"));
	}

	/**
	 * Only the last login with the old password may throw BadCredentialsException; any assertion
	 * failing earlier raises an AssertionError, which fails the test.
	 */
	@Test(expected = BadCredentialsException.class)
	public void lostPasswordIsResetOnceWithItsCode() {
		String name = AbstractServiceTest.uniqueName("u");
		register(name);
		String email = name + "@example.org";
		ResetPassword resetPassword = resetPasswordService.lostPassword(email);
		// A second request for the same address returns the same code rather than a new one.
		assertEquals(resetPassword.getCode(), resetPasswordService.lostPassword(email).getCode());
		assertEquals(email, resetPasswordService.findResetPasswortByCode(resetPassword.getCode()).getEmailAddress());

		// resetPassword uses up the code: afterwards the lookup returns null and a second reset
		// with it returns null.
		assertEquals(name, resetPasswordService.resetPassword(resetPassword.getCode(), "reset").getName());
		assertEquals(name, ((UserDTO) login(email, "reset").getPrincipal()).getName());
		assertNull(resetPasswordService.findResetPasswortByCode(resetPassword.getCode()));
		assertNull(resetPasswordService.resetPassword(resetPassword.getCode(), "again"));
		login(email, "secret");
	}
}
