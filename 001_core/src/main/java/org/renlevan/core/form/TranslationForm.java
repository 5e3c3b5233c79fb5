/*
 * Form for saving one translation of a source in a locale, with a reviewed flag; its parameter and
 * XML tag counts are validated against the source.
 */
package org.renlevan.core.form;

import java.io.Serializable;
import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.renlevan.core.validator.ValidParameterCount;
import org.renlevan.core.validator.ValidXMLTagsCount;

/**
 * Both class-level checks read the whole form, so sourceId, locale and translation should be set
 * before validation.
 */
@ValidParameterCount
@ValidXMLTagsCount
public class TranslationForm implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull
	private Integer sourceId;

	@NotNull
	private Locale locale;

	@NotNull
	private String translation = "";

	/**
	 * New translations start unreviewed.
	 */
	private boolean reviewed = false;

	public TranslationForm() {

	}

	public TranslationForm(Integer sourceId, Locale locale, String translation) {
		this.sourceId = sourceId;
		this.locale = locale;
		this.translation = translation;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		// Mapping null to empty keeps NotNull satisfied and the tag and parameter counts at zero.
		if (translation == null) {
			translation = "";
		}
		this.translation = translation;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Integer getSourceId() {
		return sourceId;
	}

	public void setSourceId(Integer sourceId) {
		this.sourceId = sourceId;
	}

	public void setReviewed(boolean reviewed) {
		this.reviewed = reviewed;
	}

	public boolean isReviewed() {
		return reviewed;
	}

}
