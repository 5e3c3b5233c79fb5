/*
 * Computes a project's translation progress as RatioCollection counts: for a whole version, per
 * resource and per locale. Every public method ends in add, which walks a set of sources and asks
 * the translation repository about each one in a single locale. getRatioCollection and
 * getRatioCollectionFromLocalization always count the current version, while the map methods take
 * a version name. Maps keyed by resource use ResourceDTO, whose equality is by id.
 */
package org.renlevan.core.service;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.service.api.TranslationRatioService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Counts the tokens of a version and how many of them are translated and reviewed; over several localizations each
 * token counts once per localization. The maps are ordered by resource name and by locale.
 */
@Service
@Transactional(readOnly = true)
public class TranslationRatioServiceImpl extends DTOService implements TranslationRatioService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private VersionRepository versionRepository;

	@Inject
	private ResourceRepository resourceRepository;

	@Inject
	private LocalizationRepository localizationRepository;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private TranslationRepository translationRepository;

	/**
	 * Counts the current version in the locale; the localization id names the same localization and is not needed.
	 */
	@Override
	public RatioCollection getRatioCollection(Integer localizationId, String projectName, Locale locale) {
		Project project = projectRepository.loadByNaturalId(projectName);
		Version version = versionRepository.getCurrentVersion(project);
		return add(new RatioCollection(), version.getSources(), locale);
	}

	@Override
	public RatioCollection getRatioCollectionFromLocalization(String projectName, Integer localizationId) {
		// Only the loaded localization's locale is used, and the counting then runs over the
		// project's current version, as in getRatioCollection.
		Localization localization = localizationRepository.load(localizationId);
		return getRatioCollection(localizationId, projectName, localization.getLocale());
	}

	@Override
	public Map<ResourceDTO, RatioCollection> getRatioCollectionsByResourceMap(String projectName, String versionName) {
		Version version = getVersion(projectName, versionName);
		// Loaded once, outside the loop, so every resource reuses the same localization list.
		List<Localization> localizations = localizationRepository.getLocalizations(version.getProject());
		Map<ResourceDTO, RatioCollection> ratioCollections = new LinkedHashMap<ResourceDTO, RatioCollection>();
		for (Resource resource : resourceRepository.getResources(version)) {
			Set<Source> sources = sourceRepository.getSources(resource, version);
			RatioCollection ratioCollection = new RatioCollection();
			// Each localization adds its own pass over the same sources. For example, 10 sources
			// and 3 locales give a token count of 30, and a source translated in two of them adds
			// 2 to the translated count.
			for (Localization localization : localizations) {
				add(ratioCollection, sources, localization.getLocale());
			}
			// The LinkedHashMap keeps the order in which the repository returned the resources.
			ratioCollections.put(getMapper().map(resource, ResourceDTO.class), ratioCollection);
		}
		return ratioCollections;
	}

	@Override
	public Map<ResourceDTO, RatioCollection> getLocalizationRatioCollectionsByResourceMap(String projectName,
			String versionName, Locale locale) {
		Version version = getVersion(projectName, versionName);
		Map<ResourceDTO, RatioCollection> ratioCollections = new LinkedHashMap<ResourceDTO, RatioCollection>();
		for (Resource resource : resourceRepository.getResources(version)) {
			// This is the same per-resource walk, but for one locale only, so counts are not
			// multiplied by localizations.
			ratioCollections.put(getMapper().map(resource, ResourceDTO.class),
					add(new RatioCollection(), sourceRepository.getSources(resource, version), locale));
		}
		return ratioCollections;
	}

	@Override
	public Map<Locale, RatioCollection> getRatioCollectionsByLocaleMap(String projectName, String versionName) {
		Version version = getVersion(projectName, versionName);
		Map<Locale, RatioCollection> ratioCollections = new LinkedHashMap<Locale, RatioCollection>();
		for (Localization localization : localizationRepository.getLocalizations(version.getProject())) {
			// Each locale gets a fresh collection over the version's sources; two localizations
			// with equal locales would share one entry, and the later one would win.
			ratioCollections.put(localization.getLocale(),
					add(new RatioCollection(), version.getSources(), localization.getLocale()));
		}
		return ratioCollections;
	}

	private Version getVersion(String projectName, String versionName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		return versionRepository.load(project, versionName);
	}

	// Counts each source, whether it has a translation into the locale and whether that is reviewed.
	private RatioCollection add(RatioCollection ratioCollection, Collection<Source> sources, Locale locale) {
		// An empty collection leaves the counts untouched, so a resource without sources counts
		// zero tokens.
		for (Source source : sources) {
			Translation translation = translationRepository.getTranslation(source, locale);
			// Reviewed implies translated here: a reviewed translation calls add(true, true) and a
			// missing one calls add(false, false), so the reviewed count never exceeds the
			// translated count.
			ratioCollection.add(translation != null, translation != null && translation.isReviewed());
		}
		return ratioCollection;
	}
}
