package org.renlevan.core.service.api;

import org.renlevan.core.form.StatsForm;

/**
 * The Statistic Service are only used to commit history statistics of the translation status. From these values one
 * builds strategic plans for translators. {@link ProjectStatistic} stores one historical value for one day. More
 * statistical reference values are stored from one day. These are calculated by the method
 * {@link ScheduledTasksServiceImpl#dailyGenerateStatistics}. To check whether we have old {@link ProjectStatistic}
 * entries, we use a {@link ProjectStatisticHandler} object for each project on which there are different statistical
 * values. Among other things: time of the last execution.
 */
public interface StatsService {

	/**
	 * Records one statistic entry from the form.
	 */
	void addStats(StatsForm statsForm);

	/**
	 * Removes the statistics of the named Project.
	 */
	void deleteStats(String projectName);

}
