package org.renlevan.core.service.support.fuzzymatch;

import java.util.Locale;

import org.renlevan.core.domain.FuzzyMatch;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;

/**
 * The Interface FuzzyMatchSupport. Part of strategy pattern. Support
 * functions for computing fuzzy match.
 */
public interface FuzzyMatchSupport {

	/**
	 * Gets the fuzzy match.
	 * 
	 * @param project
	 *            the project
	 * @param source
	 *            the source
	 * @param locale
	 *            the locale
	 * 
	 * @return the fuzzy match
	 */
	public FuzzyMatch getFuzzyMatch(Project project, Source source, Locale locale);
}
