/*
 * Declares how a project's resources are added and found by id, project, version or name.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;

/**
 * Repository of the {@link org.renlevan.core.domain.Resource}s of a project.
 * 
 */
public interface ResourceRepository {

	void add(Resource resource);

	Resource load(Integer resourceId);

	List<Resource> getResources(Project project);

	/**
	 * The Hibernate implementation returns the resources holding a source of the version, sorted
	 * by name.
	 */
	List<Resource> getResources(Version version);

	Resource findResource(Project project, String resourceName);
}
