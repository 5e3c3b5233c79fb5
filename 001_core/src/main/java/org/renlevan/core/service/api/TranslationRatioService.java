/*
 * Declares lookups of translation ratio collections for a project, either as one collection per
 * localization or grouped in maps keyed by resource or by locale for a version.
 */
package org.renlevan.core.service.api;

import java.util.Locale;
import java.util.Map;

import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;

public interface TranslationRatioService {

	RatioCollection getRatioCollection(Integer localizationId, String projectName, Locale locale);

	RatioCollection getRatioCollectionFromLocalization(String projectName, Integer localizationId);

	Map<ResourceDTO, RatioCollection> getRatioCollectionsByResourceMap(String projectName, String versionName);

	/**
	 * Same grouping by resource as the method above, narrowed to a single locale.
	 */
	Map<ResourceDTO, RatioCollection> getLocalizationRatioCollectionsByResourceMap(String projectName, String versionName, Locale locale);

	Map<Locale, RatioCollection> getRatioCollectionsByLocaleMap(String projectName, String versionName);

}
