/*
 * Serves read access to a project's versions and their sources as DTOs. Each method first resolves
 * the project from its name with loadByNaturalId, then asks the version repository for versions of
 * that project entity, and maps the result with the inherited mapper. Because the class is
 * @Transactional with default settings, every call runs in one transaction that stays open while
 * mapping, including when getListSources reads the version's sources.
 */
package org.renlevan.core.service;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.service.api.VersionService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class VersionServiceImpl extends DTOService implements VersionService {

    @Inject
    private VersionRepository versionRepository;

    @Inject
    private ProjectRepository projectRepository;

    @Override
    public VersionDTO getVersion(String projectName, String versionName) {

        Project project = projectRepository.loadByNaturalId(projectName);
        // The version is found by the project entity together with the version name, not by the
        // name alone.
        Version version = versionRepository.load(project, versionName);

        return getMapper().map(version, VersionDTO.class);
    }

    @Override
    public VersionDTO getCurrentVersion(String projectName) {

        Project project = projectRepository.loadByNaturalId(projectName);
        Version version = versionRepository.getCurrentVersion(project);

        return getMapper().map(version, VersionDTO.class);
    }

    @Override
    public List<VersionDTO> getListVersions(String projectName) {

        Project project = projectRepository.loadByNaturalId(projectName);
        List<Version> listVersions = this.versionRepository.getVersions(project);

        // The list is mapped element by element in the order the repository returned it.
        return getMapper().mapAsList(listVersions, VersionDTO.class);

    }

    @Override
    public Set<SourceDTO> getListSources(String projectName, String versionName) {

        Project project = projectRepository.loadByNaturalId(projectName);
        Version version = versionRepository.load(project, versionName);

        return getMapper().mapAsSet(version.getSources(), SourceDTO.class);
    }

}
