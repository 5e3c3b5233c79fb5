/*
 * Keeps localizations inside their project's localizations set and answers lookups by scanning
 * that set, not by querying. Lookups come as a null-returning find, a throwing get, and a touch
 * that updates the last-change time.
 */
package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.exception.LocalizationNotFoundException;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for the {@link Localization}s of a project.
 * 
 */
@Repository
public class LocalizationRepositoryHibernate extends CollectionRepositoryHibernate<Localization> implements
		LocalizationRepository {

	@Override
	public void add(final Localization localization) {
		// Adding to the set keeps the project's view current within the session; save persists the
		// new row.
		localization.getProject().getLocalizations().add(localization);
		getSession().save(localization);
	}

	@Override
	public void remove(final Localization localization) {
		// This only drops it from the set; Project.localizations has orphanRemoval, so Hibernate
		// deletes the row at flush.
		localization.getProject().getLocalizations().remove(localization);
	}

	@Override
	public List<Localization> getLocalizations(final Project project) {
		// The set is copied before sorting so the project's mapped collection is left untouched;
		// the order comes from Localization.compareTo.
		List<Localization> localizations = new ArrayList<Localization>(project.getLocalizations());
		Collections.sort(localizations);
		return localizations;
	}

	@Override
	public Localization findLocalization(final Project project, final Locale locale) {
		for (Localization localization : project.getLocalizations()) {
			if (localization.getLocale().equals(locale)) {
				return localization;
			}
		}
		// Null when the project has no localization for the locale; getLocalization turns this
		// case into an exception.
		return null;
	}

	@Override
	public Localization getLocalization(final Project project, final Locale locale) {
		Localization localization = findLocalization(project, locale);
		if (localization == null) {
			throw new LocalizationNotFoundException(project.getName(), locale);
		}
		return localization;
	}

	@Override
	public void updateLocalization(final Project project, final Locale locale) {
		Localization localization = findLocalization(project, locale);
		// An unknown locale is ignored rather than reported.
		if (localization != null) {
			localization.setLastChange(new Date());
		}
	}
}
