/*
 * Builds a Properties view of one resource of a project for the requested locale. Both public
 * methods delegate to fill and differ only in the Properties subclass they pass in and get back.
 * The sorted variant yields SortedProperties. The class runs in a read-only transaction.
 */
package org.renlevan.core.service;

import java.util.Locale;
import java.util.Properties;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.service.api.PropertiesService;
import org.renlevan.core.utils.SortedProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class PropertiesServiceImpl extends DTOService implements PropertiesService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private VersionRepository versionRepository;

	@Inject
	private ResourceRepository resourceRepository;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private TranslationRepository translationRepository;

	@Override
	public Properties getProperties(Integer projectId, Locale locale, String resourceName) {
		// This uses a plain Properties, with no ordering of keys.
		return fill(new Properties(), projectId, locale, resourceName);
	}

	@Override
	public SortedProperties getSortedProperties(Integer projectId, Locale locale, String resourceName) {
		return fill(new SortedProperties(), projectId, locale, resourceName);
	}

	// The keys of the resource in the current version with their source texts in the project's own locale, else with
	// their translations into the locale; keys without a translation and unknown resources give no entry.
	private <T extends Properties> T fill(T properties, Integer projectId, Locale locale, String resourceName) {
		Project project = projectRepository.load(projectId);
		// The current version is always used; callers cannot pick another one.
		Version version = versionRepository.getCurrentVersion(project);
		Resource resource = resourceRepository.findResource(project, resourceName);
		// An unknown resource name returns the empty Properties, not an error.
		if (resource == null) {
			return properties;
		}
		for (Source source : sourceRepository.getSources(resource, version)) {
			String text = source.getText();
			// The project's own locale chooses the branch. For a project in en asked for en, the
			// source text is written as it is; asked for de, the translation is looked up instead.
			if (!project.getLocale().equals(locale)) {
				Translation translation = translationRepository.getTranslation(source, locale);
				// A missing translation gives null, which the check below turns into a skipped key
				// rather than an empty value.
				text = translation == null ? null : translation.getText();
			}
			if (text != null) {
				// setProperty replaces any earlier value, so if two sources share a key, the one
				// iterated last wins.
				properties.setProperty(source.getToken().getKey(), text);
			}
		}
		return properties;
	}
}
