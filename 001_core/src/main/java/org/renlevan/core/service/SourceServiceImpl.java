/*
 * Reads source entries as SourceDTOs, either directly by id or by token plus version name. The
 * token path derives the project from the token itself, so callers supply only the version name.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TokenRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.service.api.SourceService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SourceServiceImpl extends DTOService implements SourceService {
    @Inject
    private SourceRepository sourceRepository;
    @Inject
    private TokenRepository tokenRepository;
    @Inject
    private ProjectRepository projectRepository;
    @Inject
    private VersionRepository versionRepository;

    @Override
    public SourceDTO getSource(Integer sourceId) {
        Source source = sourceRepository.load(sourceId);

        return getMapper().map(source, SourceDTO.class);
    }

    @Override
    public SourceDTO getSourceByTokenId(Integer tokenId, String versionName) {
        Token token = tokenRepository.load(tokenId);

        // Deriving the project from the token means versionName is resolved within the token's own
        // project, not one chosen by the caller.
        Project project = projectRepository.getProjectFromToken(token);
        Version version = versionRepository.load(project, versionName);

        // A source is identified by version and token together, so the same token can yield
        // different sources in different versions.
        Source source = sourceRepository.getSource(version, token);

        return getMapper().map(source, SourceDTO.class);
    }
}
