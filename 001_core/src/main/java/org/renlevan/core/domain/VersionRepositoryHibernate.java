/*
 * Manages a project's versions through its in-memory version collections. Name lookups scan the
 * project's versions, except the "current" placeholder, which maps to the last entry of the
 * project's version list; load turns a miss into an exception while find returns null.
 */
package org.renlevan.core.domain;

import java.util.List;
import java.util.Set;

import org.hibernate.ObjectNotFoundException;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate implementation of the {@link VersionRepository}.
 * 
 */
@Repository
public class VersionRepositoryHibernate extends CollectionRepositoryHibernate<Version>implements VersionRepository {

	@Override
	public void add(final Version version) {
		Project project = version.getProject();
		project.getVersions().add(version);
	}

	@Override
	public void remove(final Version version) {
		Project project = version.getProject();
		project.getVersions().remove(version);
	}

	@Override
	public Version create(final Project project, final String versionName) {
		Version version = new Version(versionName, project);
		add(version);
		return version;
	}

	@Override
	public Version load(final Project project, final String versionName) {
		Version version = search(project, versionName);
		if (version == null) {
			// The identifier joins project and version names with a dot, e.g. project "demo" and
			// version "2.1" give "demo.2.1".
			throw new ObjectNotFoundException(project.getName() + "." + versionName, Version.class.getName());
		}
		return version;
	}

	@Override
	public Version find(final Project project, final String versionName) {
		return search(project, versionName);
	}

	@Override
	public Version getCurrentVersion(final Project project) {
		List<Version> versions = project.getVersionList();
		// An empty version list makes this get(-1), which throws IndexOutOfBoundsException.
		return versions.get(versions.size() - 1);
	}

	private Version search(final Project project, final String versionName) {
		// Checked before the name scan, so a version literally named "current" is never found by
		// name.
		if (VersionUtils.PLACEHOLDER_CURRENT_VERSION.equals(versionName)) {
			return getCurrentVersion(project);
		}
		Set<Version> versions = project.getVersions();
		for (Version version : versions) {
			if (version.getName().equals(versionName)) {
				return version;
			}
		}
		return null;
	}

	@Override
	public List<Version> getVersions(final Project project) {
		return project.getVersionList();
	}

}
