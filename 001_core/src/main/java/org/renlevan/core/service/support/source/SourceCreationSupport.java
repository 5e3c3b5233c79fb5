/*
 * Declares creation of a Source that holds a token's text within a given version.
 */
package org.renlevan.core.service.support.source;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;

public interface SourceCreationSupport {
    public Source createSource(Version actualVersion, Token token, String sourceText);
}
