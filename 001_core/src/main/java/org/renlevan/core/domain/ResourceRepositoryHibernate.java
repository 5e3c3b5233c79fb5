/*
 * Keeps resources in their project's resources set and derives a version's resources from the
 * sources that version holds. Every returned list is a sorted copy, ordered by resource name.
 */
package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for the {@link Resource}s of a project.
 * 
 */
@Repository
public class ResourceRepositoryHibernate extends CollectionRepositoryHibernate<Resource> implements ResourceRepository {

	@Override
	public void add(final Resource resource) {
		// Adding to the set keeps the project's view current within the session; save persists the
		// new row.
		resource.getProject().getResources().add(resource);
		getSession().save(resource);
	}

	@Override
	public void remove(final Resource resource) {
		// Only drops it from the set; Project.resources has orphanRemoval, so the row and its
		// tokens are deleted at flush.
		resource.getProject().getResources().remove(resource);
	}

	@Override
	public List<Resource> getResources(final Project project) {
		return sort(project.getResources());
	}

	/**
	 * Returns the resources that have a source in the version.
	 */
	@Override
	public List<Resource> getResources(final Version version) {
		// A set, because several sources of one version can share a resource; three sources of
		// tokens in messages.properties add it once.
		Set<Resource> resources = new HashSet<Resource>();
		for (Source source : version.getSources()) {
			resources.add(source.getToken().getResource());
		}
		return sort(resources);
	}

	@Override
	public Resource findResource(final Project project, final String resourceName) {
		for (Resource resource : project.getResources()) {
			if (resource.getName().equals(resourceName)) {
				return resource;
			}
		}
		// Null when no resource of the project has exactly this name.
		return null;
	}

	/**
	 * Copies before sorting so the mapped set is not reordered or changed.
	 */
	private List<Resource> sort(final Set<Resource> resources) {
		List<Resource> resourceList = new ArrayList<Resource>(resources);
		Collections.sort(resourceList);
		return resourceList;
	}
}
