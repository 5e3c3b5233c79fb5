/*
 * Checks the fuzzy match helpers without a database: FuzzyMatchUtils picking the better of two
 * matches, the percentage of the query cache support, and the token support searching the sources
 * of a token. Repositories are replaced by dynamic proxies and written by Fields into private
 * fields, so no container is needed.
 */
package org.renlevan.core.service.support.fuzzymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.renlevan.core.Fields;
import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;

public class FuzzyMatchTest {

	private final FuzzyMatchUtils utils = new FuzzyMatchUtils();
	private final Token token = new Token(new Resource(new Project("p", Locale.ENGLISH, "1.0"), "m.properties"), "k");

	private FuzzyMatch match(final int percentage, final long timestamp) {
		Translation translation = new Translation(new Source(this.token, "s"), Locale.GERMAN, "t");
		// The match has no source; these fixtures vary just the percentage and the translation
		// timestamp.
		return new FuzzyMatch(null, Fields.set(translation, "timestamp", new Date(timestamp)), percentage);
	}

	@SuppressWarnings("unchecked")
	private static <T> T stub(final Class<T> type, final Object result) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> result instanceof Map ? ((Map<?, ?>) result).get(args[0]) : result);
	}

	@Test
	public void betterMatchIsNullSafe() {
		FuzzyMatch match = match(60, 1000);
		assertSame(match, this.utils.getBetterFuzzyMatch(null, match));
		assertSame(match, this.utils.getBetterFuzzyMatch(match, null));
	}

	@Test
	public void higherPercentageWins() {
		FuzzyMatch low = match(60, 2000);
		FuzzyMatch high = match(70, 1000);
		assertSame(high, this.utils.getBetterFuzzyMatch(low, high));
		// Both argument orders are checked, so the winner does not depend on position; here the
		// higher percentage wins although its translation is older.
		assertSame(high, this.utils.getBetterFuzzyMatch(high, low));
	}

	@Test
	public void newerTranslationWinsATie() {
		FuzzyMatch older = match(80, 1000);
		FuzzyMatch newer = match(80, 2000);
		assertSame(newer, this.utils.getBetterFuzzyMatch(older, newer));
		assertSame(newer, this.utils.getBetterFuzzyMatch(newer, older));
	}

	@Test
	public void queryCachePercentageStaysBelowHundredForAnyDistance() {
		FuzzyMatchSupportQueryCacheImpl support = new FuzzyMatchSupportQueryCacheImpl();
		// A distance of one gives 89 over ten characters and 99 over two hundred, never 100.
		assertEquals(89, support.computePercentage(1, 10));
		assertEquals(99, support.computePercentage(1, 200));
	}

	@Test
	public void tokenPercentageIsDistanceShareOfComparedSourceSkippingActualTranslation() {
		Source similar = new Source(this.token, "Hello world");
		Source same = new Source(this.token, "Hello world!");
		Translation actual = new Translation(same, Locale.GERMAN, "Hallo Welt!");
		Map<Source, Translation> translations = new HashMap<Source, Translation>();
		translations.put(similar, new Translation(similar, Locale.GERMAN, "Hallo Welt"));
		translations.put(same, actual);
		FuzzyMatchTokenSupportImpl support = new FuzzyMatchTokenSupportImpl();
		Fields.set(support, "sourceRepository", stub(SourceRepository.class, Arrays.asList(same, similar)));
		Fields.set(support, "translationRepository", stub(TranslationRepository.class, translations));
		Fields.set(support, "fuzzyMatchUtils", this.utils);
		// "Hello world!" equals the query but is skipped because its translation is the given
		// actual one; "Hello world" is one edit away, about 9% of its 11 characters, leaving 91.
		FuzzyMatch match = support.getFuzzyMatch(this.token, "Hello world!", Locale.GERMAN, actual);
		assertSame(similar, match.getSource());
		assertEquals(91, match.getPercentage());
	}
}
