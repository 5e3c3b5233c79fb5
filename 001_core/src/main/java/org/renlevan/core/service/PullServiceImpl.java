/*
 * Packs one version of a project into a temporary zip of properties files: a reference file per
 * resource holding the source texts, and one file per localization of the project holding the
 * translations of the same sources. pull loads the project, version and localizations, then hands
 * each resource's sources to write, which turns them into sorted properties in the project's
 * encoding. The class-level read-only transaction keeps every repository call of a pull in one
 * transaction.
 */
package org.renlevan.core.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
import org.renlevan.core.service.api.PullService;
import org.renlevan.core.service.support.ResourceNameBuilder;
import org.renlevan.core.utils.SortedProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class PullServiceImpl extends DTOService implements PullService {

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

	@Inject
	private ResourceNameBuilder resourceNameBuilder;

	/**
	 * Returns a temporary zip file, which the caller deletes when done with it.
	 */
	@Override
	public File pull(String projectName, String versionName) throws IOException {
		Project project = projectRepository.loadByNaturalId(projectName);
		Version version = versionRepository.load(project, versionName);
		List<Localization> localizations = localizationRepository.getLocalizations(project);

		// The file exists from here on, so any later failure must remove it in the catch below; on
		// success it passes to the caller.
		File file = File.createTempFile("jlot-pull-", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (Resource resource : resourceRepository.getResources(version)) {
				Set<Source> sources = sourceRepository.getSources(resource, version);
				write(zip, resource.getName(), sources, null, project.getEncoding());
				for (Localization localization : localizations) {
					write(zip, resourceNameBuilder.getName(resource, localization), sources, localization.getLocale(),
							project.getEncoding());
				}
			}
		} catch (IOException | RuntimeException e) {
			// Deleting before rethrowing the same exception means a failed pull leaves no partial
			// zip behind and the caller still sees the cause.
			file.delete();
			throw e;
		}
		return file;
	}

	private void write(ZipOutputStream zip, String fileName, Set<Source> sources, Locale locale, String encoding)
			throws IOException {
		SortedProperties properties = new SortedProperties();
		for (Source source : sources) {
			String text = getText(source, locale);
			// A source with no translation in the locale is left out of that file, so a localized
			// file can hold fewer keys than the reference file.
			if (text != null) {
				properties.setProperty(source.getToken().getKey(), text);
			}
		}
		zip.putNextEntry(new ZipEntry(fileName));
		// The writer is flushed but not closed: closing it would close the zip stream after the
		// first entry, while flushing pushes its buffered characters into the current entry before
		// closeEntry.
		Writer writer = new OutputStreamWriter(zip, encoding);
		properties.store(writer, null);
		writer.flush();
		zip.closeEntry();
	}

	// The source text for the reference file (no locale), else the translation, or null when there is none.
	private String getText(Source source, Locale locale) {
		if (locale == null) {
			return source.getText();
		}
		Translation translation = translationRepository.getTranslation(source, locale);
		return translation == null ? null : translation.getText();
	}
}
