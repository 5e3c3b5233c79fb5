package org.renlevan.core.service.support.fuzzymatch;

import java.util.Date;

import org.renlevan.core.domain.FuzzyMatch;
import org.springframework.stereotype.Component;

/**
 * Utils for FuzzyMatchSupport service.
 * 
 */
@Component
public class FuzzyMatchUtils {

	/**
	 * Gets the better fuzzy match of two fuzzy matches, null safe.
	 * 
	 * @return the better fuzzy match
	 */
	public FuzzyMatch getBetterFuzzyMatch(final FuzzyMatch fuzzyMatch, final FuzzyMatch otherFuzzyMatch) {
		// Either argument may be null; the other is returned. Both null gives null.
		if (fuzzyMatch == null) {
			return otherFuzzyMatch;
		}
		if (otherFuzzyMatch == null) {
			return fuzzyMatch;
		}

		// betterFuzzyMatch has higher percentage. if they are same, the newer is taken
		if (otherFuzzyMatch.getPercentage() > fuzzyMatch.getPercentage()) {
			return otherFuzzyMatch;
		} else if (otherFuzzyMatch.getPercentage() == fuzzyMatch.getPercentage()) {
			Date otherDate = otherFuzzyMatch.getTranslation().getTimestamp();
			Date thisDate = fuzzyMatch.getTranslation().getTimestamp();

			if (otherDate.after(thisDate)) {
				return otherFuzzyMatch;
			}
		}
		return fuzzyMatch;
	}
}
