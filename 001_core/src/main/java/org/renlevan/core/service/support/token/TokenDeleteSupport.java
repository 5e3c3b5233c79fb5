/*
 * Declares removal of a token's source from a given version.
 */
package org.renlevan.core.service.support.token;

import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;

public interface TokenDeleteSupport {
    public void deleteToken(Token token, Version version);
}
