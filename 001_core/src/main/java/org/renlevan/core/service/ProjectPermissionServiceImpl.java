/*
 * Answers permission queries between users and projects: which projects the currently
 * authenticated user, taken from the security context, holds permissions on, and which users hold
 * permissions on a named project. Both queries read sets from the permission repository and map
 * the entities to DTOs through the mapper inherited from DTOService.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.security.domain.api.ProjectPermissionRepository;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.renlevan.core.service.support.SecurityContextSupport;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProjectPermissionServiceImpl extends DTOService implements ProjectPermissionService {

	@Inject
	private ProjectPermissionRepository projectPermissionRepository;

	@Inject
	private SecurityContextSupport securityContextSupport;
	
	@Inject
	private ProjectRepository projectRepository;

	@Override
	public List<ProjectDTO> getProjectsFromUser() {
		User user = securityContextSupport.getUser();
		Set<Project> projects = projectPermissionRepository.find(user);
		// The repository returns a set with no defined order, so it is copied into a list and
		// sorted by the natural ordering of Project to give a stable order.
		List<Project> projectList = new ArrayList<Project>(projects);
		Collections.sort(projectList);
		return getMapper().mapAsList(projectList, ProjectDTO.class);
	}

	@Override
	public Set<UserDTO> getUser(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		Set<User> user = projectPermissionRepository.find(project);
		return getMapper().mapAsSet(user, UserDTO.class);		
	}
}
