/*
 * Computes and caches fuzzy matches, each a similar source with its translation and a similarity
 * percentage, keyed by source id and locale. getFuzzyMatch reads the cache first and falls back to
 * the query support, then maps the result to DTOs. initCache and updateCache fill the cache for
 * the current version's sources of each project and locale, skipping sources whose translation is
 * reviewed. The async handlers on the "fuzzyMatchTaskExecutor" executor refresh entries when a
 * translation is added or a source changes, and drop entries when a localization is removed.
 */
package org.renlevan.core.service;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.events.TranslationAddedEvent;
import org.renlevan.core.service.api.FuzzyMatchService;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchCache;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchSupport;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchSupportQueryCacheImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.DependsOn;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@DependsOn("database")
@EnableAsync
public class FuzzyMatchServiceImpl extends DTOService implements FuzzyMatchService {

    @Inject
    private SourceRepository sourceRepository;

    @Inject
    private ProjectRepository projectRepository;

    /**
     * General fuzzy match lookup used by getFuzzyMatch, updateCache and updateSourceFuzzyMatch;
     * updateFuzzyMatch uses the concretely typed field below instead, which also supplies
     * computePercentage.
     */
    @Inject
    private FuzzyMatchSupport fuzzyMatchSupportQueryCache;

    @Inject
    private LocalizationService localizationService;

    @Inject
    private TranslationService translationService;

    @Inject
    private FuzzyMatchCache fuzzyMatchCache;

    @Inject
    private VersionRepository versionRepository;

    @Inject
    private TranslationRepository translationRepository;

    @Inject
    private FuzzyMatchSupportQueryCacheImpl fuzzyMatchSupportQueryCacheImpl;

    @Inject
    private LocalizationRepository localizationRepository;

    /**
     * Minimum similarity, compared with >=, for another source to have its cached match recomputed
     * in updateFuzzyMatch.
     */
    private static final int PERCENTAGE_THRESHOLD = 50;

    private static final Logger logger = LoggerFactory.getLogger(FuzzyMatchServiceImpl.class);

    @Override
    @Transactional(readOnly = true)
    public FuzzyMatchDTO getFuzzyMatch(Integer sourceId, Locale locale) {
        Source source = sourceRepository.load(sourceId);
        Project project = projectRepository.getProjectFromSource(source);
        FuzzyMatch fuzzyMatch;

        // The branch is chosen by containsKey, so a key stored with a null match returns null
        // without querying again.
        if (fuzzyMatchCache.containsKey(sourceId, locale)) {
            fuzzyMatch = fuzzyMatchCache.getFuzzyMatch(sourceId, locale);
        } else {
            // A miss is computed but not written to the cache here, so repeated misses for the
            // same key query again.
            fuzzyMatch = fuzzyMatchSupportQueryCache.getFuzzyMatch(project, source, locale);
        }

        // No similar source found for this locale; callers get null rather than an empty DTO.
        if (fuzzyMatch == null) {
            return null;
        }

        SourceDTO sourceDTO = getMapper().map(fuzzyMatch.getSource(), SourceDTO.class);
        TranslationDTO translationDTO = getMapper().map(fuzzyMatch.getTranslation(), TranslationDTO.class);

        return new FuzzyMatchDTO(fuzzyMatch.getPercentage(), sourceDTO, translationDTO);
    }

    @Override
    @Async("fuzzyMatchTaskExecutor")
    @Transactional(readOnly = true)
    public void initCache() {
        logger.info("Starting initCache");

        List<Project> projects = projectRepository.list();

        for (Project project : projects) {
            Version currentVersion = versionRepository.getCurrentVersion(project);
            Set<Source> sources = currentVersion.getSources();

            List<LocalizationDTO> localizations = localizationService.getLocalizations(project.getName());

            for (LocalizationDTO localization : localizations) {
                updateCache(sources, project, localization.getLocale());
            }
        }
        logger.info("Finished initCache");
    }

    /**
     * Stores a match, possibly null, for every source that has no translation or an unreviewed
     * one, overwriting any earlier entry; sources with a reviewed translation keep whatever entry
     * they already had.
     */
    public void updateCache(Set<Source> sources, Project project, Locale locale) {
        FuzzyMatch fuzzyMatch;
        for (Source source : sources) {
            int sourceId = source.getId();
            // A null DTO means the source has no translation in this locale, so it still gets a
            // match computed.
            TranslationDTO reviewedTranslation = translationService.getTranslation(sourceId, locale);
            if (reviewedTranslation != null) {
                if (reviewedTranslation.isReviewed()) {
                    continue;
                }
            }
            fuzzyMatch = fuzzyMatchSupportQueryCache.getFuzzyMatch(project, source, locale);

            fuzzyMatchCache.putFuzzyMatch(sourceId, locale, fuzzyMatch);
        }
    }

    @Override
    public void updateCache(Project project, Locale locale) {
        // Restricted to the sources of the project's current version, the same set that initCache
        // uses.
        Version currentVersion = versionRepository.getCurrentVersion(project);
        Set<Source> sources = currentVersion.getSources();
        updateCache(sources, project, locale);
    }

    @Override
    @Transactional
    @Async("fuzzyMatchTaskExecutor")
    public void updateFuzzyMatch(TranslationAddedEvent event) {
        logger.info("Starting for: " + event);

        Source changedSource = sourceRepository.load(event.getSourceId());
        Locale locale = event.getLocale();
        Project project = projectRepository.getProjectFromSource(changedSource);

        // Every source the repository returns for the project is checked against the changed
        // source.
        List<Source> sources = sourceRepository.getSources(project);
        double percentage;
        FuzzyMatch fuzzyMatch;

        int distance;
        for (Source source : sources) {
            Translation translation = translationRepository.getTranslation(source, locale);

            // only other sources without a reviewed translation get their cached match refreshed
            if (changedSource == source || translation != null && translation.isReviewed()) {
                continue;
            }

            // Edit distance between the changed text and this source's text; for example "kitten"
            // and "sitting" differ by 3 edits. The percentage is then derived from that distance
            // and the length of the changed source's text.
            distance = StringUtils.getLevenshteinDistance(changedSource.getText(), source.getText());
            percentage = fuzzyMatchSupportQueryCacheImpl.computePercentage(distance, changedSource.getText().length());

            // Sources below the threshold are left with their existing cache entry.
            if (percentage >= PERCENTAGE_THRESHOLD) {
                fuzzyMatch = fuzzyMatchSupportQueryCacheImpl.getFuzzyMatch(project, source, locale);
                fuzzyMatchCache.putFuzzyMatch(source.getId(), locale, fuzzyMatch);
            }
        }
        logger.info("Finished for: " + event);
    }

    @Override
    @Transactional
    @Async("fuzzyMatchTaskExecutor")
    public void updateSourceFuzzyMatch(Integer sourceId) {
        Source source = sourceRepository.load(sourceId);
        Project project = projectRepository.getProjectFromSource(source);

        List<Localization> localizations = localizationRepository.getLocalizations(project);

        FuzzyMatch fuzzyMatch;

        for (Localization localization : localizations) {
            fuzzyMatch = fuzzyMatchSupportQueryCache.getFuzzyMatch(project, source, localization.getLocale());
            fuzzyMatchCache.putFuzzyMatch(source.getId(), localization.getLocale(), fuzzyMatch);
        }

    }

    @Override
    @Transactional
    @Async("fuzzyMatchTaskExecutor")
    public void updateFuzzyMatchCacheWhenLanguageRemoved(Localization localization) {
        // Removal of that localization's cached entries is delegated entirely to the cache.
        fuzzyMatchCache.removeLocalization(localization);
    }

}
