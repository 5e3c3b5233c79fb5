/*
 * Creates a new Source for a token's text and makes it the token's source in the given version,
 * replacing any earlier one. The old source is only detached from the version, while the new one
 * is stored and linked to the version in both directions.
 */
package org.renlevan.core.service.support.source;

import javax.inject.Inject;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.SourceRepository;
import org.springframework.stereotype.Component;

@Component
public class SourceCreationSupportImpl implements SourceCreationSupport{

    @Inject
    private SourceRepository sourceRepository ;

    @Override
    public Source createSource(Version actualVersion, Token token, String sourceText){
        removeActualSourceFromVersion(actualVersion, token);
        Source source = new Source(token, sourceText);
        sourceRepository.add(source);
        actualVersion.addSource(source);
        source.addVersion(actualVersion);
        return source;
    }

    private void removeActualSourceFromVersion(Version actualVersion, Token token) {
        // A null result means the token has no source in this version yet, so nothing is removed.
        Source source = sourceRepository.getSource(actualVersion, token);
        if(source != null){
            actualVersion.removeSource(source);
        }
    }
}
