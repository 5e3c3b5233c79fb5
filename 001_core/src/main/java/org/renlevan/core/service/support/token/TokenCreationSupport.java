/*
 * Declares how a Token is created with a key under a Resource.
 */
package org.renlevan.core.service.support.token;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Token;

public interface TokenCreationSupport {
    public Token createToken(Resource resource, String tokenKey);
}
