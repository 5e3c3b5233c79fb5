package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Translation;

/**
 * The Interface FuzzyMatchResourceSupport. Part of strategy pattern. Support
 * functions for computing fuzzy match from one resource.
 */
public interface FuzzyMatchResourceSupport {

	/**
	 * Gets the fuzzy match.
	 * 
	 * @param resource
	 *            the resource
	 * @param text
	 *            the text
	 * @param locale
	 *            the locale
	 * @param actualTranslation
	 *            the actual translation
	 * 
	 * @return the fuzzy match
	 */
	public FuzzyMatch getFuzzyMatch(Resource resource, String text, Locale locale, Translation actualTranslation);
}
