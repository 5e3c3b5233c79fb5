/*
 * Checks the test context itself: the harness user and project are stored, the login support
 * authenticates the harness user, and the authentication manager refuses a wrong password. It
 * extends AbstractIntegrationTest rather than the service base, so a test is logged in only if it
 * calls loginSupport.login itself.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Test;
import org.renlevan.core.domain.User;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.UserService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

public class ContextTest extends AbstractIntegrationTest {

	@Inject
	private IntegrationTestLoginSupport loginSupport;
	@Inject
	@Qualifier("org.springframework.security.authenticationManager")
	private AuthenticationManager authenticationManager;
	@Inject
	private User testUser;
	@Inject
	private UserService userService;
	@Inject
	private ProjectService projectService;

	/**
	 * Needed because one test logs in, and nothing else in this class clears the security context.
	 */
	@After
	public void logout() {
		loginSupport.logout();
	}

	@Test
	public void harnessUserAndProjectAreSaved() {
		assertNotNull(userService.findUserByUsername("bob"));
		assertEquals("UTF-8", projectService.getProject("jlot-it-test").getEncoding());
	}

	@Test
	public void loginSupportLogsTheUserIn() {
		UserDTO principal = (UserDTO) loginSupport.login().getPrincipal();
		assertEquals("bob", principal.getName());
	}

	@Test(expected = BadCredentialsException.class)
	public void wrongPasswordIsRefused() {
		// The token names the user by email address, not by the name "bob", so the refusal can
		// only come from the password.
		authenticationManager.authenticate(
				new UsernamePasswordAuthenticationToken(testUser.getEmailAddress(), "wrong"));
	}
}
