/*
 * Logs the injected test user in by authenticating its email address and plain password against
 * the named authentication manager and storing the result in the thread's security context; logout
 * empties that context, so tests pair the two calls.
 */
package org.renlevan.core.it;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Helper component to authenticate and login the integration test user. Remember to call "logout" at the end of your
 * test to avoid interference between tests.
 */
@Component
@Profile("integration")
public class IntegrationTestLoginSupport {

	@Inject
	private User user;
	@Inject
	@Qualifier("org.springframework.security.authenticationManager")
	private AuthenticationManager authenticationManager;

	public Authentication login() {
		Authentication request = new UsernamePasswordAuthenticationToken(user.getEmailAddress(),
				IntegrationTestObjects.USER_PASSWORD);

		// Throws if the credentials are rejected, leaving the security context untouched.
		Authentication result = authenticationManager.authenticate(request);
		SecurityContextHolder.getContext().setAuthentication(result);

		return result;
	}

	public void logout() {
		final SecurityContext securityContext = SecurityContextHolder.getContext();
		// Clears the authentication on the current context object before detaching it, so any
		// holder of that same object also sees no login.
		securityContext.setAuthentication(null);
		SecurityContextHolder.clearContext();
	}
}
