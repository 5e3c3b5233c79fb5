package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;

/**
 * The Interface FuzzyMatchTokenSupport. Part of strategy pattern. Support
 * functions for computing fuzzy match from one token.
 */
public interface FuzzyMatchTokenSupport {

	/**
	 * Gets the fuzzy match.
	 * 
	 * @param token
	 *            the token
	 * @param text
	 *            the text
	 * @param locale
	 *            the locale
	 * @param actualTranslation
	 *            the actual translation
	 * 
	 * @return the fuzzy match
	 */
	public FuzzyMatch getFuzzyMatch(Token token, String text, Locale locale, Translation actualTranslation);
}
