/*
 * Defines the integration test user and project beans that DatabaseSetup saves and
 * IntegrationTestLoginSupport logs in with.
 */
package org.renlevan.core.it;

import java.util.Locale;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

@Configuration
@Profile("integration")
public class IntegrationTestObjects {

	private static final String PROJECT_NAME = "jlot-it-test";
	private static final String USER_NAME = "bob";
	/**
	 * Public so login can send the plain password that the stored BCrypt hash of testUser was made
	 * from.
	 */
	public static final String USER_PASSWORD = "secret";
	private static final String VERSION = "1";

	@Bean
	public User testUser() {
		// BCrypt salts each hash, so the stored value differs per run but still matches
		// USER_PASSWORD.
		BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();
		return new User(USER_NAME, passwordEncoder.encode(USER_PASSWORD), "bob23@example.org");
	}

	@Bean
	public Project testProject() {
		return new Project(PROJECT_NAME, Locale.GERMANY, VERSION);
	}
}
