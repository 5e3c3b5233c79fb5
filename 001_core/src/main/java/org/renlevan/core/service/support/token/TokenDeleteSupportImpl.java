/*
 * Unlinks a token's source from a version in both directions: the version drops the source, and
 * the source drops the version.
 */
package org.renlevan.core.service.support.token;

import javax.inject.Inject;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.SourceRepository;
import org.springframework.stereotype.Component;

@Component
public class TokenDeleteSupportImpl implements TokenDeleteSupport{

    @Inject
    private SourceRepository sourceRepository ;

    @Override
    public void deleteToken(Token token, Version version) {
        // Expects the version to already hold a source for this token, because the result is used
        // directly.
        Source source = sourceRepository.getSource(version, token);
        version.removeSource(source);
        source.removeVersion(version);
    }
}
