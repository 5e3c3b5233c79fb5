/*
 * Brings a resource in a version in line with an uploaded properties file. Each key gets a token
 * if it lacks one. A new source is created when the key has no current source or its text differs
 * from the value. Tokens of the resource in that version whose keys are absent from the file are
 * deleted. New sources are announced one at a time through an event, then passed together to the
 * translation service.
 */
package org.renlevan.core.service.push;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TokenRepository;
import org.renlevan.core.service.support.source.SourceAddedSupport;
import org.renlevan.core.service.support.source.SourceCreationSupport;
import org.renlevan.core.service.support.token.TokenCreationSupport;
import org.renlevan.core.service.support.token.TokenDeleteSupport;
import org.springframework.stereotype.Component;

@Component
public class PushServicePushResourceSupportImpl implements PushServicePushResourceSupport {

	@Inject
	private TokenRepository tokenRepository;

	@Inject
	private TokenCreationSupport tokenCreationSupport;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private SourceCreationSupport sourceCreationSupport;

	@Inject
	private TokenDeleteSupport tokenDeleteSupport;

	@Inject
	private PushServiceAddTranslationsService pushServiceAddTranslationsService;

	@Inject
	private SourceAddedSupport sourceAddedSupport;

	@Override
	public void pushResource(Version version, Resource resource, Properties properties) {
		// Deletion only targets keys missing from properties, so the tokens created or updated
		// just before are kept.
		updateTokens(version, resource, properties);
		deleteTokens(version, resource, properties);
	}

	private void updateTokens(Version version, Resource resource, Properties properties) {
		Set<Source> createdSources = new HashSet<Source>();
		for (Object tokenKeyObject : properties.keySet()) {
			// Keys loaded from a file are strings; a non-string key added in code would throw
			// ClassCastException here.
			String tokenKey = (String) tokenKeyObject;
			String value = properties.getProperty(tokenKey);
			updateToken(version, resource, tokenKey, value, createdSources);
		}
		// addTranslations is skipped when nothing changed, for example when an identical file is
		// pushed again.
		if (!createdSources.isEmpty()) {
			pushServiceAddTranslationsService.addTranslations(version.getProject(), createdSources);
		}
	}

	private void updateToken(Version version, Resource resource, String tokenKey, String value,
			Set<Source> createdSources) {
		// A missing token is created here, so every key reaches updateSource with a token.
		Token token = tokenRepository.getToken(resource, tokenKey);
		if (token == null) {
			token = tokenCreationSupport.createToken(resource, tokenKey);
		}
		updateSource(version, token, value, createdSources);
	}

	/**
	 * Changed text never edits the existing source: a new source is created, an event is published
	 * for it, and it is collected for the translation step.
	 */
	public void updateSource(Version version, Token token, String text, Set<Source> createdSources) {
		Source source = sourceRepository.getSource(version, token);
		if (needsUpdate(source, text)) {
			Source createdSource = sourceCreationSupport.createSource(version, token, text);
			sourceAddedSupport.publishSourceAddedEvent(createdSource);
			createdSources.add(createdSource);
		}
	}

	/**
	 * The comparison is exact and case-sensitive. Text "Save" against value "Save" returns false,
	 * against "Save " returns true, and a missing source always returns true.
	 */
	private boolean needsUpdate(Source source, String value) {
		if (source == null) {
			return true;
		}
		if (source.getText().equals(value)) {
			return false;
		} else {
			return true;
		}
	}

	private void deleteTokens(Version version, Resource resource, Properties properties) {
		Set<Token> tokensToDelete = getTokensToDelete(resource, version, properties);
		for (Token token : tokensToDelete) {
			tokenDeleteSupport.deleteToken(token, version);
		}
	}

	/**
	 * Membership is checked against the file's keys. Tokens a, b and c with file keys a and c
	 * yield {b}.
	 */
	private Set<Token> getTokensToDelete(Resource resource, Version version, Properties properties) {
		Set<Object> keySet = properties.keySet();
		Set<Token> tokensToDelete = new HashSet<Token>();
		for (Token token : tokenRepository.getTokens(resource, version)) {
			if (!keySet.contains(token.getKey())) {
				tokensToDelete.add(token);
			}
		}
		return tokensToDelete;
	}
}
