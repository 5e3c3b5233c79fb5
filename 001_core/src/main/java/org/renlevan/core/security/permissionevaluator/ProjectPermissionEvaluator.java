/*
 * Grants access to a project only when the authenticated user holds a ProjectPermission row for
 * it. Both public checks reduce to a Project, either by casting the given object or by loading one
 * by natural id. They then load the current User from the principal's id and test whether that
 * user is in the project's permitted-user set. The permission argument is ignored.
 */
package org.renlevan.core.security.permissionevaluator;

import java.io.Serializable;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.security.domain.api.ProjectPermissionRepository;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;

@Component
public class ProjectPermissionEvaluator implements PermissionEvaluator {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private ProjectPermissionRepository projectPermissionRepository;

	@Inject
	private UserRepository userRepository;

	public boolean hasPermission(Authentication authentication, Object targetDomainObject, Object permission) {
		return hasPermission(authentication, (Project) targetDomainObject);
	}

	public boolean hasPermission(Authentication authentication, Serializable targetId, String targetType,
			Object permission) {
		// The target id must be the project's natural id as a String, and any other Serializable
		// fails the cast.
		Project project = projectRepository.loadByNaturalId((String) targetId);
		return hasPermission(authentication, project);
	}

	private boolean hasPermission(Authentication authentication, Project project) {
		User user = resolveUser(authentication);
		Set<User> permittedUsers = projectPermissionRepository.find(project);
		return permittedUsers.contains(user);
	}

	private User resolveUser(Authentication authentication) {
		// The principal must be a UserDTO, and the entity is reloaded by id so it can be compared
		// with the User objects from the permission rows.
		UserDTO userDTO = (UserDTO) authentication.getPrincipal();
		return userRepository.load(userDTO.getId());
	}

}
