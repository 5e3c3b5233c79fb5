package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.springframework.stereotype.Component;

/**
 * The Class FuzzyMatchSupportQueryCacheImpl. Part of strategy pattern. Support
 * functions for computing fuzzy match.
 * 
 * This implementation compares against all sources of the project.
 */
@Component("fuzzyMatchSupportQueryCache")
public class FuzzyMatchSupportQueryCacheImpl implements FuzzyMatchSupport {

    /**
     * Candidates below this are dropped before their translation is loaded.
     */
    private final static int PERCENTAGE_THRESHOLD = 50;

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
    public FuzzyMatch getFuzzyMatch(final Project project, final Source source, final Locale locale) {

        // This compares against every source of the project, with no early exit at 100.
        Translation actualTranslation = translationRepository.getTranslation(source, locale);
        FuzzyMatch fuzzyMatch = new FuzzyMatch(null, null, PERCENTAGE_THRESHOLD - 1);

        for (Source compareSource : sourceRepository.getSources(project)) {

            FuzzyMatch sourceFuzzyMatch = getSourceFuzzyMatch(source.getText(), actualTranslation, locale, compareSource);
            fuzzyMatch = fuzzyMatchUtils.getBetterFuzzyMatch(fuzzyMatch, sourceFuzzyMatch);
        }

        if (fuzzyMatch.getPercentage() >= PERCENTAGE_THRESHOLD) {
            return fuzzyMatch;
        } else {
            return null;
        }
    }

    /**
     * Gets the source fuzzy match.
     * 
     * @param text
     *            the text
     * @param actualTranslation
     *            the actual translation
     * @param locale
     *            the locale
     * @param compareSource
     *            the compare source
     * 
     * @return the source fuzzy match
     */
    private FuzzyMatch getSourceFuzzyMatch(final String text, final Translation actualTranslation, final Locale locale, final Source compareSource) {

        // The score is computed first, so weak candidates never cost a translation lookup.
        int percentage = getPercentage(text, compareSource);

        if (percentage < PERCENTAGE_THRESHOLD) {
            return null;
        }

        Translation translation = translationRepository.getTranslation(compareSource, locale);

        // Identity comparison: a candidate whose translation is the same object as the current one
        // is skipped. Sources without a translation in this locale are skipped as well.
        if (translation != null && translation != actualTranslation) {
            return new FuzzyMatch(compareSource, translation, percentage);
        }
        return null;
    }

    /**
     * Gets the percentage.
     * 
     * @param text
     *            the text
     * @param compareSource
     *            the compare source
     * 
     * @return the percentage
     */
    private int getPercentage(final String text, final Source compareSource) {
        // The length is that of the compared source, not of the input text.
        if (compareSource == null) {
            return 0;
        }

        int textLength = compareSource.getText().length();

        if (textLength == 0) {
            return 0;
        }

        int levenshteinDistance = getLevenshteinDistance(text, compareSource.getText());

        if (levenshteinDistance == 0) {
            return 100;
        }

        return computePercentage(levenshteinDistance, textLength);
    }

    /**
     * Gets the levenshtein distance.
     * 
     * @param text
     *            the text
     * @param text2
     *            the text2
     * 
     * @return the levenshtein distance
     */
    private int getLevenshteinDistance(final String text, final String text2) {
        return StringUtils.getLevenshteinDistance(text, text2);
    }

    /**
     * Compute percentage.
     * 
     * @param levenshteinDistance
     *            the levenshtein distance
     * @param textLength
     *            the text length
     * 
     * @return the match percentage
     */
    public int computePercentage(final int levenshteinDistance, final int textLength) {
        // Integer division, and the extra 1 keeps every inexact match at 99 or below. Distance 0
        // is handled earlier and returns 100. Example: distance 1, length 10 gives 100 - (10 + 1)
        // = 89. Distance 1, length 200 gives 100 - (0 + 1) = 99.
        return 100 - ((levenshteinDistance * 100 / textLength) + 1);
    }

}
