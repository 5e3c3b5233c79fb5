/*
 * Resolves Token entities by walking resource and version associations in memory rather than
 * querying. Tokens of a version are reached through its sources, and the sorted list orders them
 * by key through Token's comparison. add links the token into its resource's set before saving it.
 */
package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.renlevan.core.domain.api.TokenRepository;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate implementation of the {@link TokenRepository}.
 * 
 */
@Repository
public class TokenRepositoryHibernate extends CollectionRepositoryHibernate<Token>implements TokenRepository {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<Token> getTokens(final Resource resource) {
		return resource.getTokens();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<Token> getTokens(final Resource resource, final Version version) {
		Set<Token> tokens = new HashSet<Token>();
		// Set semantics collapse a token shared by several sources of the version into one entry.
		for (Source source : version.getSources()) {
			if (resource.equals(source.getToken().getResource())) {
				tokens.add(source.getToken());
			}
		}
		return tokens;
	}

	@Override
	public List<Token> getTokenList(final Resource resource, final Version version) {
		List<Token> tokenList = new ArrayList<Token>();
		tokenList.addAll(getTokens(resource, version));
		Collections.sort(tokenList);
		return tokenList;
	}

	@Override
	public Token getToken(final Resource resource, final String tokenKey) {
		Set<Token> tokens = resource.getTokens();
		for (Token token : tokens) {
			// Linear scan over the resource's tokens; a null or unknown key matches nothing and
			// yields null.
			if (token.getKey().equals(tokenKey)) {
				return token;
			}
		}
		return null;
	}

	@Override
	public void add(final Token token) {
		Resource resource = token.getResource();
		resource.getTokens().add(token);
		getSession().save(token);
	}

	@Override
	public void remove(final Token token) {
		Resource resource = token.getResource();
		resource.getTokens().remove(token);
	}

}
