/*
 * Reads translations from a source's collection in memory and creates new ones. Lists are sorted
 * newest first by timestamp before being filtered by locale, so the single-translation lookup
 * returns the latest one for that locale. Creating a translation attaches it to its source, has
 * the localization repository update the project's localization for that locale, then saves it.
 */
package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for {@link Translation} entity access and creation.
 * 
 */
@Repository
public class TranslationRepositoryHibernate extends CollectionRepositoryHibernate<Translation>implements
		TranslationRepository {

	@Inject
	private LocalizationRepository localizationRepository;
	@Inject
	private ProjectRepository projectRepository;

	@Override
	public List<Translation> getTranslations(final Source source, final Locale locale) {
		List<Translation> translations = new ArrayList<Translation>();
		translations.addAll(source.getTranslations());
		// Translation orders a later timestamp before an earlier one, and the locale filter below
		// keeps that order.
		Collections.sort(translations);
		List<Translation> localeTranslations = new ArrayList<Translation>();
		for (Translation translation : translations) {
			if (translation.getLocale().equals(locale)) {
				localeTranslations.add(translation);
			}
		}
		return localeTranslations;
	}

	@Override
	public Translation getTranslation(final Source source, final Locale locale) {
		List<Translation> translations = getTranslations(source, locale);
		if (translations.size() > 0) {
			// Index 0 is the newest matching translation; an empty list gives null.
			return translations.get(0);
		}
		return null;
	}

	@Override
	public Translation addTranslation(final Source source, final Locale locale, final String text) {
		Translation translation = new Translation(source, locale, text);
		add(translation);
		// update localization
		Project project = this.projectRepository.getProjectFromSource(source);
		// Runs after add, so the new translation is already in the source's collection when the
		// localization update happens.
		this.localizationRepository.updateLocalization(project, locale);
		// store to database
		getSession().save(translation);
		return translation;
	}

	@Override
	public void add(final Translation translation) {
		Source source = translation.getSource();
		source.getTranslations().add(translation);
	}

	@Override
	public void remove(final Translation translation) {
		Source source = translation.getSource();
		source.getTranslations().remove(translation);
	}

}
