/*
 * Declares how a project's localizations are added, removed, listed and found by locale, and how
 * their last-change time is updated.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import java.util.Locale;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;

/**
 * Repository of the {@link org.renlevan.core.domain.Localization}s of a project.
 * 
 */
public interface LocalizationRepository {

	void add(Localization localization);

	void remove(Localization localization);

	Localization load(Integer localizationId);

	List<Localization> getLocalizations(Project project);

	/**
	 * The Hibernate implementation returns null when the locale is absent; getLocalization throws
	 * LocalizationNotFoundException instead.
	 */
	Localization findLocalization(Project project, Locale locale);

	Localization getLocalization(Project project, Locale locale);

	void updateLocalization(Project project, Locale locale);
}
