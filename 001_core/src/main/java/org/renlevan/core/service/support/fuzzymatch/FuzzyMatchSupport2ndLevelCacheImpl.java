/*
 * Computes the best fuzzy match for a source across a project by scanning its resources one by one
 * through FuzzyMatchResourceSupport and keeping the better result. The source's current
 * translation for the locale is passed down so that it is not offered as a match for itself.
 */
package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.springframework.stereotype.Component;

/**
 * Part of strategy pattern. Support functions for computing fuzzy match.
 * 
 * This implementation searches resource by resource and token by token.
 */
@Component("fuzzyMatchSupport2ndLevelCacheImpl")
public class FuzzyMatchSupport2ndLevelCacheImpl implements FuzzyMatchSupport {

    private final static int PERCENTAGE_THRESHOLD = 50;

    @Inject
    private ResourceRepository resourceRepository;

    @Inject
    private TranslationRepository translationRepository;

    @Inject
    private FuzzyMatchResourceSupport fuzzyMatchResourceSupport;

    @Inject
    private FuzzyMatchUtils fuzzyMatchUtils;

    /**
     * {@inheritDoc}
     */
    @Override
    public FuzzyMatch getFuzzyMatch(final Project project, final Source source, final Locale locale) {

        Translation actualTranslation = translationRepository.getTranslation(source, locale);
        // The seed has 49 percent and no source or translation, so a resource result with a lower
        // score never replaces it. If the seed survives, the final check returns null. For
        // example, a best score of 72 is returned, while a best score of 30 leaves 49 and gives
        // null.
        FuzzyMatch fuzzyMatch = new FuzzyMatch(null, null, PERCENTAGE_THRESHOLD - 1);

        for (Resource resource : resourceRepository.getResources(project)) {

            FuzzyMatch resourceFuzzyMatch = fuzzyMatchResourceSupport.getFuzzyMatch(resource, source.getText(), locale, actualTranslation);
            fuzzyMatch = fuzzyMatchUtils.getBetterFuzzyMatch(fuzzyMatch, resourceFuzzyMatch);

            // No score can beat 100, so the remaining resources are skipped.
            if (fuzzyMatch.getPercentage() == 100) {
                break;
            }

        }

        if (fuzzyMatch.getPercentage() >= PERCENTAGE_THRESHOLD) {
            return fuzzyMatch;
        } else {
            return null;
        }
    }
}
