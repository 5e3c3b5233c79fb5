package org.renlevan.core.service.api;

import java.util.List;
import java.util.Set;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;

/**
 * Service interface which returns information for the current user which Project it can manage.
 */
public interface ProjectPermissionService {

	/**
	 * Returns all ProjectDTO Objects for the logged in User.
	 * 
	 * @return
	 */
	List<ProjectDTO> getProjectsFromUser();

	/**
	 * Return a List of {@link User} who can manage the given Project.
	 * 
	 * @param projectName
	 * @return
	 */
	Set<UserDTO> getUser(String projectName);
}
