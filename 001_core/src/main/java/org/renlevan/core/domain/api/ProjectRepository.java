/*
 * Declares storage and lookup of projects by id or name, plus navigation from a localization,
 * source or token to its project.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;

/**
 * Repository of {@link org.renlevan.core.domain.Project}s.
 * 
 */
public interface ProjectRepository {

	void save(Project project);

	/**
	 * The Hibernate implementation first deletes the statistics of each version, then the project.
	 */
	void delete(Project project);

	Project load(Integer projectId);

	List<Project> list();

	Project loadByNaturalId(String projectName);

	boolean isAvailable(String projectName);

	Project getProjectFromLocalization(Localization localization);

	/**
	 * The Hibernate implementation follows the source's token to its resource's project.
	 */
	Project getProjectFromSource(Source source);

	Project getProjectFromToken(Token token);
}
