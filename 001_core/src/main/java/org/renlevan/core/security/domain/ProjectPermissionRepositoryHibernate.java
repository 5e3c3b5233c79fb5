/*
 * Binds the shared permission queries to ProjectPermission rows to find the users allowed on a
 * project, find the projects open to a user, and add or remove a single grant.
 */
package org.renlevan.core.security.domain;

import java.util.Set;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.security.domain.api.ProjectPermissionRepository;
import org.springframework.stereotype.Repository;

@Repository
public class ProjectPermissionRepositoryHibernate extends AbstractPermissionRepositoryHibernate<Project> implements
		ProjectPermissionRepository {

	public Set<User> find(Project project) {
		return findUser(ProjectPermission.class, "project", project);
	}

	public Set<Project> find(User user) {
		return findEntities(ProjectPermission.class, user);
	}

	/**
	 * Saves a new row without first looking for an existing one for the same user and project.
	 */
	public void addPermission(User user, Project project) {
		ProjectPermission projectPermission = new ProjectPermission(user, project);
		getSession().save(projectPermission);
	}

	public void deletePermission(User user, Project project) {
		ProjectPermission projectPermission = (ProjectPermission) findPermissionEntity(ProjectPermission.class,
				"project", project, user);
		// When no grant exists there is nothing to delete, so the call does nothing.
		if (projectPermission != null) {
			getSession().delete(projectPermission);
		}
	}

}
