package org.renlevan.core.domain;

import javax.inject.Inject;

import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.StatsRepository;
import org.renlevan.hibernate.repository.RootEntityRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for {@link Project}s.
 * 
 */
@Repository
public class ProjectRepositoryHibernate extends RootEntityRepositoryHibernate<Project> implements ProjectRepository {

	@Inject
	private StatsRepository statsRepository;

	/**
	 * Deletes the project with everything under it; the statistics of its versions are not mapped from the version,
	 * so they are deleted first.
	 */
	@Override
	public void delete(final Project project) {
		for (Version version : project.getVersions()) {
			Stats stats = this.statsRepository.getStats(version);
			if (stats != null) {
				getSession().delete(stats);
			}
		}
		super.delete(project);
	}

	@Override
	public boolean isAvailable(final String projectName) {
		return getSession().bySimpleNaturalId(Project.class).load(projectName) != null;
	}

	@Override
	public Project getProjectFromLocalization(final Localization localization) {
		return localization.getProject();
	}

	@Override
	public Project getProjectFromSource(final Source source) {
		return getProjectFromToken(source.getToken());
	}

	@Override
	public Project getProjectFromToken(final Token token) {
		return token.getResource().getProject();
	}
}
