/*
 * Returns a project's version by name, creating it when absent. A new version starts with all
 * sources of the version just before it in the repository's version list. Each source is linked in
 * both directions, so unchanged texts carry over without new sources.
 */
package org.renlevan.core.service.push;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.VersionRepository;
import org.springframework.stereotype.Component;

@Component
public class PushServiceVersionSupportImpl implements PushServiceVersionSupport {

	@Inject
	private VersionRepository versionRepository;

	@Override
	public Version resolveVersion(Project project, String versionName) {
		Version version = versionRepository.find(project, versionName);
		if (version == null) {
			version = getNewVersion(project, versionName);
		}
		return version;
	}

	private Version getNewVersion(Project project, String versionName) {
		Version newVersion = versionRepository.create(project, versionName);
		copySources(project, newVersion);
		return newVersion;
	}

	private void copySources(Project project, Version newVersion) {
		Version previousVersion = getPreviousVersion(project, newVersion);
		if (previousVersion != null) {
			for (Source source : previousVersion.getSources()) {
				// Both sides of the association are set, and the same source objects are shared
				// between the two versions.
				newVersion.addSource(source);
				source.addVersion(newVersion);
			}
		}
	}

	private Version getPreviousVersion(Project project, Version newVersion) {
		List<Version> versions = versionRepository.getVersions(project);
		// Starting at index 1 guarantees that index - 1 exists. With versions [1.0, 1.1, 2.0] and
		// new version 2.0, the result is 1.1. The first version, or one not in the list, has no
		// predecessor and gets no sources.
		for (int index = 1; index < versions.size(); index++) {
			if (newVersion.equals(versions.get(index))) {
				return versions.get(index - 1);
			}
		}
		return null;
	}
}
