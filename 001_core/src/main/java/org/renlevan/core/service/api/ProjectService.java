package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.ProjectForm;

/**
 * Service Interface. You can add, delete or select a project.
 */
public interface ProjectService {

	/**
	 * Add a new Project and current Version for given ProjectForm to the current user. If the given Project name
	 * already exists, this method will throw {@link ProjectNameAlreadyExistsException} Exception. <br>
	 * 
	 * The current Version of the Project will retrieve with {@link Version#isCurrent()} method.
	 * 
	 * @param projectForm
	 * @return
	 */
	ProjectDTO addProject(ProjectForm projectForm);

	/**
	 * Delete the Project from the User and all available Resources for the given Version. Entity which can be deleted
	 * are:
	 * {@link org.renlevan.core.domain.Version},{@link org.renlevan.core.domain.Resource},{@link org.renlevan.core.domain.Localization}
	 * and {@link org.renlevan.core.domain.Source}.
	 * 
	 * @param projectName
	 *            the name of the Project
	 */
	void deleteProject(String projectName);

	/**
	 * Returns the Project object with the given name.
	 * 
	 * @param projectName
	 * @return
	 */
	ProjectDTO getProject(String projectName);

	/**
	 * Returns all projects whose name contains the given text.
	 * 
	 * @return
	 */
	List<ProjectDTO> findProjects(String name);

	boolean isProjectAvailable(String name);

	/**
	 * Returns the Project that owns the Localization with the given id.
	 */
	ProjectDTO getProjectFromLocalization(Integer localizationId);

	/**
	 * Returns the Project that owns the Source with the given id.
	 */
	ProjectDTO getProjectFromSource(Integer sourceId);

}
