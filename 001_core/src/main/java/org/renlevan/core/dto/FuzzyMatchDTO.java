package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * A fuzzy match suggestion: the translation of a similar source and how similar it is in percent.
 * 
 */
public class FuzzyMatchDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int percentage;
	private final SourceDTO source;
	private final TranslationDTO translation;

	public FuzzyMatchDTO(final int percentage, final SourceDTO source, final TranslationDTO translation) {
		this.percentage = percentage;
		this.source = source;
		this.translation = translation;
	}

	public int getPercentage() {
		return this.percentage;
	}

	public SourceDTO getSource() {
		return this.source;
	}

	public TranslationDTO getTranslation() {
		return this.translation;
	}
}
