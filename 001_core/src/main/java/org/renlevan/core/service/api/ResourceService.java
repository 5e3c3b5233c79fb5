package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.form.ResourceForm;

/**
 * Service interface to add, get and delete resources.
 */
public interface ResourceService {

	/**
	 * Return the Resource with the given id.
	 * 
	 * @param resourceId
	 * @return
	 */
	ResourceDTO getResource(Integer resourceId);

	/**
	 * Add a new Resource to the current Project.
	 * 
	 * @param projectName
	 * @param resourceForm
	 * @return
	 */
	ResourceDTO addResource(String projectName, ResourceForm resourceForm);

	/**
	 * Return a List of Resources for the given Version.
	 * 
	 * @param projectName
	 * @param versionName
	 * @return
	 */
	List<ResourceDTO> getResources(String projectName, String versionName);

	/**
	 * Delete the Resource from the Project and the Version.
	 * 
	 * @param projectName
	 * @param versionName
	 * @param resourceId
	 */
	void deleteResource(String projectName, String versionName, Integer resourceId);

}
