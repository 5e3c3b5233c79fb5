package org.renlevan.core.service.api;

import java.util.Locale;

import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.TranslationForm;

/**
 * Service interface to insert Translations.
 */
public interface TranslationService {

	/**
	 * Add a new Translation to the given Source Id and {@link Locale}.
	 * 
	 * @param translationForm
	 */
	void translate(TranslationForm translationForm);

	/**
	 * Returns the Translation of the Source with the given id in the given Locale.
	 */
	TranslationDTO getTranslation(Integer sourceId, Locale locale);
}
