/*
 * Copies translations onto newly created sources from other sources in the same project that have
 * exactly the same text. It first groups every source of the project by text. Then, for each
 * created source and each localization of the project, it takes the newest translation among the
 * matching sources and adds a copy. The comparator field only orders each text group; which
 * translation gets copied depends on translation timestamps alone.
 */
package org.renlevan.core.service.push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.springframework.stereotype.Component;

@Component
public class PushServiceAddTranslationsServiceImpl implements PushServiceAddTranslationsService {

    @Inject
    private SourceRepository sourceRepository;

    @Inject
    private TranslationRepository translationRepository;

    @Inject
    private LocalizationRepository localizationRepository;

    private PushServiceAddTranslationsServiceSourceComparator comparator = new PushServiceAddTranslationsServiceSourceComparator();

    @Override
    public void addTranslations(Project project, Set<Source> createdSources) {

        // Returns before any repository query when the push created nothing.
        if (createdSources.isEmpty()) {
            return;
        }

        List<Localization> localizations = this.localizationRepository.getLocalizations(project);

        Map<String, List<Source>> sourceByTextMap = getSourcesByText(project);

        for (Source createdSource : createdSources) {
            // Relies on every created source also being returned by getSources for the project, so
            // that its text has a group. Removing it changes the shared group, so a later created
            // source with the same text no longer sees the earlier one.
            List<Source> sources = sourceByTextMap.get(createdSource.getText());
            sources.remove(createdSource);

            if (!sources.isEmpty()) {
                addTranslations(createdSource, sources, localizations);
            }
        }
    }

    private void addTranslations(Source createdSource, List<Source> sources, List<Localization> localizations) {

        for (Localization localization : localizations) {

            // Locales for which none of the matching sources has a translation are skipped.
            Translation translation = getTranslation(sources, localization.getLocale());

            if (translation != null) {
                Translation addedTranslation = this.translationRepository.addTranslation(createdSource, localization.getLocale(), translation.getText());
                // The copy gets the same reviewed flag as the translation it was taken from.
                addedTranslation.setReviewed(translation.isReviewed());
            }
        }
    }

    /**
     * Keeps the translation with the latest timestamp; only a strictly later one replaces it, so
     * on equal timestamps the first in list order wins. Example: timestamps t1 < t2 = t3 select
     * the translation of the second source.
     */
    private Translation getTranslation(List<Source> sources, Locale locale) {
        Translation bestTranslation = null;

        for (Source source : sources) {
            Translation translation = this.translationRepository.getTranslation(source, locale);

            if (translation == null) {
                continue;
            }

            if (bestTranslation == null) {
                bestTranslation = translation;
            }
            else if (translation.getTimestamp().after(bestTranslation.getTimestamp())) {
                bestTranslation = translation;
            }
        }

        return bestTranslation;
    }

    /**
     * Groups sources by exact text, re-sorting a group with the comparator after each insert. Each
     * group ends up ordered by highest version, then by timestamp.
     */
    private Map<String, List<Source>> getSourcesByText(Project project) {
        Map<String, List<Source>> sourcesByText = new HashMap<String, List<Source>>();

        for (Source source : this.sourceRepository.getSources(project)) {
            List<Source> sources = sourcesByText.get(source.getText());

            if (sources == null) {
                sources = new ArrayList<Source>();
            }

            sources.add(source);
            Collections.sort(sources, this.comparator);

            sourcesByText.put(source.getText(), sources);
        }

        return sourcesByText;
    }
}
