/*
 * Checks three comparators and the counting in Stats on hand-built, unsaved entities: tokens by
 * review category, tokens by usage count, and sources by their highest version then timestamp. Ids
 * and timestamps are written by reflection through Fields, since nothing here is saved.
 */
package org.renlevan.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Stats;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;
import org.renlevan.core.service.ReviewTokenComparator;
import org.renlevan.core.service.push.PushServiceAddTranslationsServiceSourceComparator;
import org.renlevan.core.utils.StatsComparator;

public class ComparatorTest {

	private final Project project = new Project("p", Locale.ENGLISH, "1.0");
	private final Resource resource = new Resource(this.project, "messages.properties");

	private Token token(final String key, final Integer id) {
		return Fields.set(new Token(this.resource, key), "id", id);
	}

	/**
	 * Every source shares token "k" with id 1, so only its timestamp and versions tell sources
	 * apart.
	 */
	private Source source(final long timestamp, final String... versionNames) {
		Source source = Fields.set(new Source(token("k", 1), "text"), "timestamp", new Date(timestamp));
		for (String name : versionNames) {
			source.addVersion(new Version(name, this.project));
		}
		return source;
	}

	private static List<String> keys(final List<Token> tokens) {
		List<String> keys = new ArrayList<String>();
		for (Token token : tokens) {
			// A null token maps to a null key, so the expected list can show where the comparator
			// puts null.
			keys.add(token == null ? null : token.getKey());
		}
		return keys;
	}

	private static Map<String, Long> counts(final String key, final long count, final String otherKey, final long otherCount) {
		Map<String, Long> counts = new HashMap<String, Long>();
		counts.put(key, count);
		counts.put(otherKey, otherCount);
		return counts;
	}

	@Test
	public void reviewTokensSortByCategoryThenKeyWithOthersAndNullLast() {
		List<Token> tokens = new ArrayList<Token>(Arrays.asList(null, token("abc", null), token("sonstige.a", null),
				token("common.b", null), token("navigation.z", null), token("common.a", null)));
		Collections.sort(tokens, new ReviewTokenComparator());
		// Expected order: navigation keys, then common, then sonstige, then a key with none of
		// these prefixes, each group by key, and null last.
		assertEquals(Arrays.asList("navigation.z", "common.a", "common.b", "sonstige.a", "abc", null), keys(tokens));
	}

	@Test
	public void statsAddUpAndUnknownTokenCountsZero() {
		Stats stats = new Stats(null);
		// Counts per key add up across calls: a is 5 + 2 = 7, b stays 9, and x, never counted,
		// reads 0.
		stats.addStats(counts("a", 5L, "b", 9L));
		stats.addStats(counts("a", 2L, "c", 1L));
		assertEquals(Long.valueOf(7), stats.getCount(token("a", null)));
		assertEquals(Long.valueOf(9), stats.getCount(token("b", null)));
		assertEquals(Long.valueOf(0), stats.getCount(token("x", null)));
	}

	@Test
	public void statsSortMostUsedFirstAndTiesById() {
		Stats stats = new Stats(null);
		stats.addStats(counts("a", 5L, "b", 9L));
		stats.addStats(counts("d", 5L, "e", 0L));
		List<Token> tokens = Arrays.asList(token("c", 2), token("a", 4), token("b", 5), token("d", 3));
		Collections.sort(tokens, new StatsComparator(stats));
		// Counts are b 9, a 5, d 5 and c none; b leads, the tied 5s fall back to id so d (3)
		// precedes a (4), and c comes last.
		assertEquals(Arrays.asList("b", "d", "a", "c"), keys(tokens));
	}

	@Test
	public void sourcesSortByHighestVersionThenTimestampWithoutVersionLast() {
		Source newer = source(2000, "1.2", "1.10");
		Source lower = source(3000, "1.9");
		Source older = source(1000, "1.10");
		Source none = source(2000);
		Source oldNone = source(1000);
		List<Source> sources = new ArrayList<Source>(Arrays.asList(none, newer, oldNone, older, lower));
		Collections.sort(sources, new PushServiceAddTranslationsServiceSourceComparator());
		// Highest versions compare as numbers, 1.9 for lower against 1.10 for older and newer, so
		// lower comes first; older (1000) precedes newer (2000) on timestamp; sources with no
		// version follow, again oldest first.
		assertEquals(Arrays.asList(lower, older, newer, oldNone, none), sources);
	}
}
