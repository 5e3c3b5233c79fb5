/*
 * Declares how tokens of a resource are added, removed and looked up by id, by resource, by
 * resource and version, or by key.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import java.util.Set;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;

/**
 * Repository of the {@link org.renlevan.core.domain.Token}s of a resource.
 * 
 */
public interface TokenRepository {

	void add(Token token);

	void remove(Token token);

	Token load(Integer tokenId);

	Set<Token> getTokens(Resource resource);

	Set<Token> getTokens(Resource resource, Version version);

	List<Token> getTokenList(Resource resource, Version version);

	Token getToken(Resource resource, String tokenKey);
}
