package org.renlevan.core.service.api;

import java.util.List;
import java.util.Set;

import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.VersionDTO;

public interface VersionService {

	/**
	 * Returns the selected Version object. If there is no matching Verison object, it will throw an exception.
	 * 
	 * @param projectName
	 * @param versionName
	 * @return
	 * @throws VersionNotAvailableException
	 */
	VersionDTO getVersion(String projectName, String versionName);

	/**
	 * Returns the Version the Project marks as current, as described in ProjectService.addProject.
	 */
	VersionDTO getCurrentVersion(String projectName);

	/**
	 * Lists all Versions of the named Project.
	 */
	List<VersionDTO> getListVersions(String projectName);

	/**
	 * Return a List of {@link SourceDTO} Object for the given Version.
	 * 
	 * @param projectName
	 * @param versionName
	 * @return
	 */
	Set<SourceDTO> getListSources(String projectName, String versionName);
}
