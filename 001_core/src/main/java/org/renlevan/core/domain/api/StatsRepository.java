package org.renlevan.core.domain.api;

import org.renlevan.core.domain.Stats;
import org.renlevan.core.domain.Version;

/**
 * Repository of the {@link org.renlevan.core.domain.Stats} of a version.
 * 
 */
public interface StatsRepository {

	void save(Stats stats);

	Stats getStats(Version version);
}
