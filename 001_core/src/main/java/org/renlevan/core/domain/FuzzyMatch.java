package org.renlevan.core.domain;

import java.io.Serializable;

/**
 * A suggestion for a source: the translation of a similar source and how similar both sources are. Not persisted: it
 * lives in the fuzzy match cache.
 * 
 */
public class FuzzyMatch implements Serializable {
	private static final long serialVersionUID = 1L;
	private final Source source;
	private final Translation translation;
	private final int percentage;

	public FuzzyMatch(final Source source, final Translation translation, final int percentage) {
		this.source = source;
		this.translation = translation;
		this.percentage = percentage;
	}

	public Source getSource() {
		return this.source;
	}

	public Translation getTranslation() {
		return this.translation;
	}

	public int getPercentage() {
		return this.percentage;
	}
}
