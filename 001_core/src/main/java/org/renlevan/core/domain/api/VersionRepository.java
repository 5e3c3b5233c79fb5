/*
 * Declares how a project's versions are added, removed, created from a name and found by name, as
 * current version, or as a whole list.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Version;

/**
 * Repository of the {@link org.renlevan.core.domain.Version}s of a project.
 * 
 */
public interface VersionRepository {

	void add(Version version);

	void remove(Version version);

	Version create(Project project, String versionName);

	Version load(Project project, String versionName);

	Version find(Project project, String versionName);

	Version getCurrentVersion(Project project);

	List<Version> getVersions(Project project);
}
