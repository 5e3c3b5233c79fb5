/*
 * Describes a project, found by its name, as flat string properties. It first gathers the locales
 * of all the project's localizations, then writes the project's settings and the current version's
 * name into a SortedProperties.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.service.api.StatusService;
import org.renlevan.core.utils.SortedProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class StatusServiceImpl extends DTOService implements StatusService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private VersionRepository versionRepository;

	@Inject
	private LocalizationRepository localizationRepository;

	/**
	 * Returns the settings of the project under the keys name, locale, encoding, messageFormat, version (the name of
	 * the current version) and localizations (their locales, comma-separated).
	 */
	@Override
	public Properties getProjectProperties(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		List<String> locales = new ArrayList<String>();
		for (Localization localization : localizationRepository.getLocalizations(project)) {
			// Locale.toString gives forms such as de_DE; with no localizations, the joined value
			// is empty.
			locales.add(localization.getLocale().toString());
		}

		Properties properties = new SortedProperties();
		properties.setProperty("name", project.getName());
		properties.setProperty("locale", project.getLocale().toString());
		// Properties rejects null values, so a project with a null name or encoding ends in a
		// NullPointerException here.
		properties.setProperty("encoding", project.getEncoding());
		// The flag is written as the text true or false.
		properties.setProperty("messageFormat", String.valueOf(project.isMessageFormat()));
		// This is always the current version's name, not one the caller chooses.
		properties.setProperty("version", versionRepository.getCurrentVersion(project).getName());
		properties.setProperty("localizations", String.join(",", locales));
		return properties;
	}
}
