/*
 * Saves the injected test user and then the test project through their repositories once, when the
 * integration-profile application context is first refreshed; the save logic is reachable both
 * through setupDatabase and through the static body used by the closure.
 */
package org.renlevan.core.it;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.UserRepository;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Profile;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Insert the test domain objects into the database.
 */
@Component
@Profile("integration")
public class DatabaseSetup implements ApplicationListener<ContextRefreshedEvent> {

	@Inject
	private UserRepository userRepository;
	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private User testUser;
	@Inject
	private Project testProject;

	/**
	 * Cleared on the first refresh event so later refresh events reaching this bean do not save
	 * the test objects again.
	 */
	private boolean needsSetup = true;

	@Transactional
	private void setupDatabase() {
		userRepository.save(testUser);
		projectRepository.save(testProject);
	}

	@Override
	@Transactional
	public void onApplicationEvent(ContextRefreshedEvent event) {
		if (needsSetup) {
			needsSetup = false;
			setupDatabase();
		}
	}

	// Body of setupDatabase as invoked by the transaction closure.
	static final void setupDatabase_aroundBody0(DatabaseSetup databaseSetup) {
		// Static, so the private fields are read through the passed instance.
		databaseSetup.userRepository.save(databaseSetup.testUser);
		databaseSetup.projectRepository.save(databaseSetup.testProject);
	}
}
