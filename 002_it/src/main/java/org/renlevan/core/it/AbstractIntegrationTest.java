/*
 * Base for Spring-run JUnit 4 integration tests under the integration profile, giving subclasses
 * the injected Hibernate session factory, shared test constants, and helpers that flush and clear
 * the current session and reset or print Hibernate statistics, so a test can count only the
 * database work done after a reset.
 */
package org.renlevan.core.it;

import javax.inject.Inject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.stat.Statistics;
import org.renlevan.core.config.JlotCoreConfig;
import org.junit.runner.RunWith;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = JlotCoreConfig.class)
@ActiveProfiles("integration")
public abstract class AbstractIntegrationTest {

	protected static final String PROJECT_NAME = "projectName";
	protected static final String VERSION_1 = "1";
	protected static final String ENCODING = "encoding";
	protected static final boolean MESSAGE_FORMAT = true;
	@Inject
	private SessionFactory sessionFactory;

	/**
	 * Flushes before clearing so pending changes reach the database instead of being dropped;
	 * statistics are then enabled and zeroed so later counts cover only what follows.
	 */
	protected void flushAndClear() {
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
		sessionFactory.getStatistics().setStatisticsEnabled(true);
		sessionFactory.getStatistics().clear();
	}

	protected void resetStats() {
		sessionFactory.getStatistics().setStatisticsEnabled(true);
		sessionFactory.getStatistics().clear();
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	protected SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	protected Statistics getStatistics() {
		return sessionFactory.getStatistics();
	}

	/**
	 * Parses the statistics text, e.g. Statistics[start time=5,flushes=0,queries=2] prints only
	 * "queries=2" after cutting up to the bracket and the trailing bracket and skipping start time
	 * and zero entries.
	 */
	protected void logNonZeroStats() {
		String stats = getStatistics().toString();
		stats = stats.substring(stats.indexOf('[') + 1);
		stats = stats.substring(0, stats.length() - 1);
		for (String stat : stats.split(",")) {
			String[] keyValue = stat.split("=");
			if (!(keyValue[0].equals("start time") || keyValue[1].equals("0"))) {
				System.out.println(stat);
			}
		}
	}
}
