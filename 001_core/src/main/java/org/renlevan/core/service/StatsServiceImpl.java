/*
 * Keeps statistics for the current version of a project, found by the project's name. Both public
 * methods get the stats through getStats, change them and stamp the update time. No save call
 * follows the change.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Stats;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.StatsRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.form.StatsForm;
import org.renlevan.core.service.api.StatsService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StatsServiceImpl extends DTOService implements StatsService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private VersionRepository versionRepository;

	@Inject
	private StatsRepository statsRepository;

	@Override
	public void addStats(StatsForm statsForm) {
		Stats stats = getStats(statsForm.getProjectName());
		stats.addStats(statsForm.getTokenStats());
		// The time is stamped on every call, even when the form brings no token stats.
		stats.setLastUpdate();
	}

	@Override
	public void deleteStats(String projectName) {
		Stats stats = getStats(projectName);
		// The stats are reset in place, not deleted, so the version keeps its single stats entry.
		stats.reset();
		stats.setLastUpdate();
	}

	// The stats of the project's current version, created when it has none yet.
	private Stats getStats(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		Version version = versionRepository.getCurrentVersion(project);
		Stats stats = statsRepository.getStats(version);
		if (stats == null) {
			stats = new Stats(version);
			// Saved at once, so later lookups find this entry rather than creating another one for
			// the version.
			statsRepository.save(stats);
		}
		return stats;
	}
}
