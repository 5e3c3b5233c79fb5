/*
 * Looks up which localizations a user holds permissions on, which users hold permissions on a
 * localization, and revokes one user's permissions across a whole project. The acting user comes
 * from the security context, while other users and projects are loaded by id or by project name.
 * Permission lookups go through the permission repository. Localization results are sorted and
 * then mapped to DTOs through the inherited mapper. Project filtering is done in memory by
 * resolving the project of each permitted localization.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.security.domain.api.LocalizationPermissionRepository;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.support.SecurityContextSupport;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction from the class-level annotation; only the delete
 * method carries a method-level permission check here.
 */
@Service
@Transactional
public class LocalizationPermissionServiceImpl extends DTOService implements LocalizationPermissionService {
	@Inject
	private LocalizationPermissionRepository localizationPermissionRepository;

	@Inject
	private SecurityContextSupport securityContextSupport;

	@Inject
	private LocalizationRepository localizationRepository;

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private UserRepository userRepository;

	@Override
	public List<LocalizationDTO> getLocalizationsFromCurrentUser() {
		User user = securityContextSupport.getUser();
		// This returns permissions across all projects, with no project filter.
		Set<Localization> localizations = localizationPermissionRepository.find(user);

		// Sorting gives a fixed order even though the repository hands back an unordered set.
		return sortAndMap(localizations);
	}

	@Override
	public List<LocalizationDTO> getProjectLocalizationsFromCurrentUser(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		User user = securityContextSupport.getUser();

		return getProjectLocalizationsFromUser(project, user);
	}

	@Override
	public List<LocalizationDTO> getProjectLocalizationsFromUser(String projectName, Integer userId) {
		Project project = projectRepository.loadByNaturalId(projectName);
		User user = userRepository.load(userId);

		return getProjectLocalizationsFromUser(project, user);
	}

	/**
	 * Shared by both public project lookups. It fetches every localization the user is permitted
	 * on and asks for each one's project, so the cost is one project lookup per permitted
	 * localization. For example, permissions on three localizations, two in project A and one in
	 * B, give two DTOs when asking for A.
	 */
	private List<LocalizationDTO> getProjectLocalizationsFromUser(Project project, User user) {
		Set<Localization> localizations = new HashSet<Localization>();

		for (Localization localization : localizationPermissionRepository.find(user)) {
			Project localizationProject = projectRepository.getProjectFromLocalization(localization);
			if (localizationProject.equals(project)) {
				localizations.add(localization);
			}
			
		}

		// If the user holds nothing in the project, the set is empty and an empty list is
		// returned.
		return sortAndMap(localizations);
	}

	private List<LocalizationDTO> sortAndMap(Collection<Localization> localizations) {
		// The set is copied into a list because Collections.sort needs one, and this sort relies
		// on Localization's natural ordering.
		List<Localization> asList = new ArrayList<Localization>(localizations);
		Collections.sort(asList);
		return getMapper().mapAsList(asList, LocalizationDTO.class);
	}

	@Override
	public Set<UserDTO> getUser(Integer localizationId) {
		Localization localization = localizationRepository.load(localizationId);

		Set<User> users = localizationPermissionRepository.find(localization);

		// Unlike the localization lookups, the users are returned as an unordered set.
		return getMapper().mapAsSet(users, UserDTO.class);
	}

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#projectName, 'project', 'deleteProjectLocalizationsFromUser')")
	public void deleteProjectLocalizationsFromUser(String projectName, Integer userId) {
		Project project = projectRepository.loadByNaturalId(projectName);
		User user = userRepository.load(userId);

		// Iterates over every localization of the project, not only those the user holds, so
		// deletePermission is also called for localizations the user never had permission on.
		for (Localization localization : localizationRepository.getLocalizations(project)) {
			localizationPermissionRepository.deletePermission(user, localization);
		}
	}
}
