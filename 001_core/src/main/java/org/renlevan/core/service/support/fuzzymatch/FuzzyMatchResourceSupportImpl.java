/*
 * Finds the best fuzzy match for a text within one resource by asking the token-level support
 * about each of the resource's tokens and keeping the better result through FuzzyMatchUtils. It
 * returns null when there are no tokens or no token yields a match.
 */
package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.TokenRepository;
import org.springframework.stereotype.Component;

/**
 * Part of strategy pattern. Support functions for computing fuzzy match from
 * one resource.
 */
@Component
public class FuzzyMatchResourceSupportImpl implements FuzzyMatchResourceSupport {

	@Inject
	private TokenRepository tokenRepository;

	@Inject
	private FuzzyMatchTokenSupport fuzzyMatchTokenSupport;

	@Inject
	private FuzzyMatchUtils fuzzyMatchUtils;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FuzzyMatch getFuzzyMatch(final Resource resource, final String text, final Locale locale, final Translation actualTranslation) {

		FuzzyMatch fuzzyMatch = null;

		for (Token token : tokenRepository.getTokens(resource)) {
			FuzzyMatch tokenFuzzyMatch = fuzzyMatchTokenSupport.getFuzzyMatch(token, text, locale, actualTranslation);
			fuzzyMatch = fuzzyMatchUtils.getBetterFuzzyMatch(fuzzyMatch, tokenFuzzyMatch);

			// The null check is needed because every token so far may have produced no match. A
			// 100 percent match ends the scan early.
			if (fuzzyMatch != null && fuzzyMatch.getPercentage() == 100) {
				break;
			}
		}
		return fuzzyMatch;
	}
}
