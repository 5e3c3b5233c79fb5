package org.renlevan.core.service.api;

import java.util.List;
import java.util.Set;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;

/**
 * Service interface which return information for the current user which can localization the given project.
 */
public interface LocalizationPermissionService {

	/**
	 * Returns all Localizations from loggedin User.
	 * 
	 * @return
	 */
	List<LocalizationDTO> getLocalizationsFromCurrentUser();

	/**
	 * Returns all Localizations within the given Project for the loggedin User.
	 * 
	 * @param projectName
	 * @return
	 */
	List<LocalizationDTO> getProjectLocalizationsFromCurrentUser(String projectName);

	/**
	 * Returns a list of Localizations of the given project name for the given user which are added by the current
	 * logged-in user.
	 * 
	 * @param projectName
	 * @param userId
	 * @return
	 */
	List<LocalizationDTO> getProjectLocalizationsFromUser(String projectName, Integer userId);

	/**
	 * Return a List of User who can localization the given Localization.
	 * 
	 * @param localizationId
	 * @return
	 */
	Set<UserDTO> getUser(Integer localizationId);

	/**
	 * Delete all Localization for the given Project from the User.
	 * 
	 * @param projectName
	 * @param userId
	 */
	void deleteProjectLocalizationsFromUser(String projectName, Integer userId);
}
