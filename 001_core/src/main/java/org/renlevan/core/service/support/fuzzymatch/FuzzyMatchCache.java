/*
 * Stores computed fuzzy matches in the Ehcache region named "fuzzyMatch", and every get, put,
 * remove and presence check builds the same FuzzyMatchCacheKey from a source id and a locale. The
 * cache field is set only in initCache, which the container runs after injection, so all other
 * methods depend on it having run first. removeLocalization evicts entries by walking every key
 * and resolving each key's source and project through the repositories.
 */
package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.springframework.stereotype.Component;

@Component
public class FuzzyMatchCache {

    @Inject
    private ProjectRepository projectRepository;

    @Inject
    private SourceRepository sourceRepository;

    @Inject
    private CacheManager cacheManager;

    private Cache cache;

    @PostConstruct
    public void initCache() {
        this.cache = this.cacheManager.getCache("fuzzyMatch");
    }

    public FuzzyMatch getFuzzyMatch(int sourceId, Locale locale) {
        FuzzyMatchCacheKey key = new FuzzyMatchCacheKey(sourceId, locale);
        // A miss returns null; a hit casts the stored value back to FuzzyMatch.
        Element element = cache.get(key);
        if (element == null) {
            return null;
        }
        return (FuzzyMatch) element.getObjectValue();
    }

    public void putFuzzyMatch(int sourceId, Locale locale, FuzzyMatch fuzzyMatch) {
        FuzzyMatchCacheKey key = new FuzzyMatchCacheKey(sourceId, locale);
        cache.put(new Element(key, fuzzyMatch));
    }

    public void removeFuzzyMatchFromCache(int sourceId, Locale locale) {
        FuzzyMatchCacheKey key = new FuzzyMatchCacheKey(sourceId, locale);
        cache.remove(key);
    }

    public boolean containsKey(Integer sourceId, Locale locale) {
        FuzzyMatchCacheKey key = new FuzzyMatchCacheKey(sourceId, locale);
        return cache.isKeyInCache(key);
    }

    public void removeLocalization(Localization localization) {
        Project project = projectRepository.getProjectFromLocalization(localization);
        // Every cached key is checked, and each check loads a source and its project, so the cost
        // grows with the number of cached entries.
        for (Object key : cache.getKeys()) {
            FuzzyMatchCacheKey fuzzyMatchCacheKey = (FuzzyMatchCacheKey) key;
            Source source = sourceRepository.load(fuzzyMatchCacheKey.getSourceId());

            Project currentProject = projectRepository.getProjectFromSource(source);
            // Entries match by project name and by language only, so one localization evicts the
            // entries of every country variant of its language.
            if (currentProject.getName().equals(project.getName()) && fuzzyMatchCacheKey.getLocale().getLanguage().equals(localization.getLocale().getLanguage())) {
                cache.remove(key);
            }
        }
    }
}
