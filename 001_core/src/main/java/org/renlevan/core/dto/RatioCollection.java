package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * Counts the tokens of a version and how many of them are translated and reviewed.
 * 
 */
public class RatioCollection implements Serializable {
	private static final long serialVersionUID = 1L;
	private int tokenCount;
	private int translatedCount;
	private int reviewedCount;

	/**
	 * Counts one token, whether it is translated, and whether its translation is reviewed.
	 */
	public void add(final boolean translated, final boolean reviewed) {
		this.tokenCount++;
		if (translated) {
			this.translatedCount++;
		}
		if (reviewed) {
			this.reviewedCount++;
		}
	}

	public int getTokenCount() {
		return this.tokenCount;
	}

	public int getTranslatedCount() {
		return this.translatedCount;
	}

	public int getReviewedCount() {
		return this.reviewedCount;
	}
}
