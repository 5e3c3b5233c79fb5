/*
 * Checks that usage counts posted for a project add up on its most recently pushed version and can
 * be cleared again. Version "2" is pushed, three single-key forms are posted, and the stored
 * counter is read back through the repositories and rendered as sorted text.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeMap;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.domain.Stats;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.StatsRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.form.StatsForm;
import org.renlevan.core.service.api.StatsService;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class StatsServiceTest extends AbstractServiceTest {

	@Inject
	private StatsService statsService;
	@Inject
	private StatsRepository statsRepository;
	@Inject
	private ProjectRepository projectRepository;
	@Inject
	private VersionRepository versionRepository;
	@Inject
	private PlatformTransactionManager transactionManager;

	@Test
	public void addStatsSumsTheCountsOfTheCurrentVersionAndDeleteStatsResetsThem() {
		String name = addProject().getName();
		push(name, "2", false, Arrays.asList("messages.properties"), "messages.properties", "a=A\n");
		// The form names only the project, yet the counts land on version "2": 2 and 3 for key "a"
		// sum to 5, giving {a=5, b=1}.
		statsService.addStats(form(name, "a", 2L));
		statsService.addStats(form(name, "a", 3L));
		statsService.addStats(form(name, "b", 1L));
		assertEquals("{a=5, b=1}", counts(name, "2"));
		// VERSION_1 never received counts, so getStats returns null and counts renders it as
		// "null".
		assertEquals("null", counts(name, VERSION_1));
		statsService.deleteStats(name);
		// After deleteStats the Stats record for "2" is still found, but its counter is empty,
		// hence "{}" rather than "null".
		assertEquals("{}", counts(name, "2"));
	}

	private static StatsForm form(String projectName, String key, long count) {
		StatsForm form = new StatsForm();
		form.setProjectName(projectName);
		form.getTokenStats().put(key, count);
		return form;
	}

	private String counts(String projectName, String versionName) {
		// The three lookups and the copy of the counter run within one transaction; the TreeMap
		// sorts the keys so the text does not depend on map order.
		return new TransactionTemplate(transactionManager).execute(status -> {
			Stats stats = statsRepository
					.getStats(versionRepository.load(projectRepository.loadByNaturalId(projectName), versionName));
			return stats == null ? "null" : new TreeMap<>(stats.getTokenCounter()).toString();
		});
	}
}
