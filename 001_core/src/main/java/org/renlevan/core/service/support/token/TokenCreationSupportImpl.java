/*
 * Creates a Token with the given key under a resource, adds it to the token repository and returns
 * that same instance, so callers work with the stored token.
 */
package org.renlevan.core.service.support.token;

import javax.inject.Inject;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.api.TokenRepository;
import org.springframework.stereotype.Component;

@Component
public class TokenCreationSupportImpl implements TokenCreationSupport {

    @Inject
    private TokenRepository tokenRepository ;

    @Override
    public Token createToken(Resource resource, String tokenKey) {
        Token token = new Token(resource, tokenKey);
        tokenRepository.add(token);
        return token;
    }
}
