package org.renlevan.core.service.api;

import java.util.Locale;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.events.TranslationAddedEvent;

/**
 * Lookups are per Source id and Locale. The update methods take the Project, event, Localization
 * or Source id whose change affects the matches.
 */
public interface FuzzyMatchService {

	/**
	 * Return the fuzzy match for the given Source and Locale.
	 * 
	 * @param sourceId Id of the Source.
	 * @param locale {@link Locale}
	 * @return {@link FuzzyMatchDTO}
	 */
	public FuzzyMatchDTO getFuzzyMatch(Integer sourceId, Locale locale);

	void initCache();

	void updateCache(Project project, Locale locale);

	public void updateFuzzyMatch(TranslationAddedEvent event);

	void updateFuzzyMatchCacheWhenLanguageRemoved(Localization localization);

	void updateSourceFuzzyMatch(Integer sourceId);

}
