/*
 * Fetches a version's statistics through Hibernate's natural-id lookup on the version field,
 * yielding null when no Stats row exists for it.
 */
package org.renlevan.core.domain;

import org.renlevan.core.domain.api.StatsRepository;
import org.renlevan.hibernate.repository.RootEntityRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for statistics.
 * 
 */
@Repository
public class StatsRepositoryHibernate extends RootEntityRepositoryHibernate<Stats>implements StatsRepository {

	@Override
	public Stats getStats(final Version version) {
		return getSession().bySimpleNaturalId(Stats.class).load(version);
	}

}
