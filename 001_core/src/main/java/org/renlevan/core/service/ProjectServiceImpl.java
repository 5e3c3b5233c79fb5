/*
 * Manages projects as DTOs: creation is delegated to the project creation support, lookups go
 * through the project, localization and source repositories, and the inherited mapper maps the
 * results. The class runs in read-only transactions, and the two writing methods override that to
 * read-write. Deletion also clears the fuzzy-match cache entries tied to the project before the
 * project itself is removed.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchCache;
import org.renlevan.core.service.support.project.ProjectCreationSupport;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class ProjectServiceImpl extends DTOService implements ProjectService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private LocalizationRepository localizationRepository;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private ProjectCreationSupport projectCreationSupport;

	@Inject
	private FuzzyMatchCache fuzzyMatchCache;

	@Override
	@Transactional(readOnly = false)
	public ProjectDTO addProject(ProjectForm form) {
		Project project = projectCreationSupport.createProject(form
				.getName(), form.getLocale(), form.getVersionName(), form
				.getEncoding(), form.isMessageFormat());
		return getMapper().map(project, ProjectDTO.class);
	}

	@Override
	public ProjectDTO getProject(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		return getMapper().map(project, ProjectDTO.class);
	}

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#projectName, 'project', 'deleteProject')")
	public void deleteProject(String projectName) {
		// Only callers granted the deleteProject permission on this project name get here.
		// Localizations are read once and reused for every source, so a project with 3 sources and
		// 2 localizations triggers 6 cache removals, one per source id and locale pair.
		Project project = projectRepository.loadByNaturalId(projectName);
		List<Localization> localizations = localizationRepository.getLocalizations(project);
		for (Source source : sourceRepository.getSources(project)) {
			for (Localization localization : localizations) {
				fuzzyMatchCache.removeFuzzyMatchFromCache(source.getId(), localization.getLocale());
			}
		}
		projectRepository.delete(project);
	}

	@Override
	public List<ProjectDTO> findProjects(String name) {
		List<Project> projects = new ArrayList<Project>();

		// A null, empty or whitespace-only name yields an empty list without querying the
		// repository. Otherwise every project is loaded and kept when its name contains the text,
		// case-sensitively, so dem matches demo but not Demo.
		if (StringUtils.hasText(name)) {
			List<Project> list = projectRepository.list();
			for (Project project : list) {
				if (project.getName().contains(name)) {
					projects.add(project);
				}
			}
		}

		return getMapper().mapAsList(projects, ProjectDTO.class);
	}

	@Override
	public boolean isProjectAvailable(String projectName) {
		return projectRepository.isAvailable(projectName);
	}

	@Override
	public ProjectDTO getProjectFromLocalization(Integer localizationId) {
		// The localization entity is loaded first because the repository resolves the owning
		// project from the entity, not from its id.
		Localization localization = localizationRepository.load(localizationId);
		Project project = projectRepository.getProjectFromLocalization(localization);
		return getMapper().map(project, ProjectDTO.class);
	}

	@Override
	public ProjectDTO getProjectFromSource(Integer sourceId) {
		Source source = sourceRepository.load(sourceId);
		Project project = projectRepository.getProjectFromSource(source);
		return getMapper().map(project, ProjectDTO.class);
	}

}
