package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.springframework.stereotype.Component;

/**
 * Part of strategy pattern. Support functions for computing fuzzy match from
 * one token.
 */
@Component
public class FuzzyMatchTokenSupportImpl implements FuzzyMatchTokenSupport {

	/** The translation repository. */
	@Inject
	private TranslationRepository translationRepository;

	/** The source repository. */
	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private FuzzyMatchUtils fuzzyMatchUtils;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FuzzyMatch getFuzzyMatch(final Token token, final String text, final Locale locale, final Translation actualTranslation) {

		FuzzyMatch fuzzyMatch = null;

		// This is null when the token has no sources or none of them has a usable translation. No
		// threshold is applied here; the caller filters.
		for (Source compareSource : sourceRepository.getSources(token)) {
			FuzzyMatch sourceFuzzyMatch = getFuzzyMatch(text, compareSource, locale, actualTranslation);
			fuzzyMatch = fuzzyMatchUtils.getBetterFuzzyMatch(fuzzyMatch, sourceFuzzyMatch);
		}
		return fuzzyMatch;
	}

	/**
	 * Gets the fuzzy match.
	 * 
	 * @param text
	 *            the text
	 * @param compareSource
	 *            the compare source
	 * @param locale
	 *            the locale
	 * @param actualTranslation
	 *            the actual translation
	 * 
	 * @return the fuzzy match
	 */
	private FuzzyMatch getFuzzyMatch(final String text, final Source compareSource, final Locale locale, final Translation actualTranslation) {

		Translation translation = translationRepository.getTranslation(compareSource, locale);

		// Identity comparison: the translation being matched for is never offered as its own
		// match. Sources without a translation in this locale are skipped.
		if (translation != null && translation != actualTranslation) {
			int distance = StringUtils.getLevenshteinDistance(text, compareSource.getText());
			return createFuzzyMatch(compareSource, translation, distance);
		}
		return null;
	}

	/**
	 * Creates the fuzzy match.
	 * 
	 * @param compareSource
	 *            the compare source
	 * @param translation
	 *            the translation
	 * @param distance
	 *            the levenshtein distance
	 * 
	 * @return the fuzzy match
	 */
	private FuzzyMatch createFuzzyMatch(final Source compareSource, final Translation translation, final int distance) {
		int percentage = getPercentage(compareSource, distance);
		return new FuzzyMatch(compareSource, translation, percentage);
	}

	/**
	 * Gets the percentage.
	 * 
	 * @param compareSource
	 *            the compare source
	 * @param levenshteinDistance
	 *            the levenshtein distance
	 * 
	 * @return the percentage
	 */
	private int getPercentage(final Source compareSource, final int levenshteinDistance) {
		if (compareSource == null) {
			return 0;
		}

		// Checked before the length, so an exact match scores 100 even when both texts are empty.
		if (levenshteinDistance == 0) {
			return 100;
		}
		int textLength = compareSource.getText().length();

		if (textLength == 0) {
			return 0;
		}

		// This scores relative to the compared source's length, with integer division. Example:
		// distance 2 against a 10-character source gives 100 - 20 = 80. Unlike the query-cache
		// variant, no 1 is subtracted, so distance 1 against length 200 scores 100.
		return 100 - ((levenshteinDistance * 100) / textLength);
	}

}
