package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.form.LocalizationForm;

/**
 * Service Interface which provide the methods to add, remove and view Localizations.
 */
public interface LocalizationService {

	/**
	 * Returns the Localizations of the Project with the given name.
	 */
	List<LocalizationDTO> getLocalizations(String projectName);

	/**
	 * Add a new Localization to the given Project and Version. If the given LocalizationForm object contains a Locale
	 * which is already added to the Project, this method will throw a {@link LocalizationEqualException}. <br>
	 * 
	 * @param localizationForm
	 * @return
	 */
	LocalizationDTO addLocalization(LocalizationForm localizationForm);

	/**
	 * Delete the Localization from the Project and all available Resources for the given Version. Entity which can be
	 * deleted are:
	 * {@link org.renlevan.core.domain.Version},{@link org.renlevan.core.domain.Resource},{@link org.renlevan.core.domain.Localization}
	 * and {@link org.renlevan.core.domain.Source}.
	 * 
	 * @param projectName
	 *            the name of the Project
	 * @param locale
	 *            the locale of the Localization,e.g. "en_EN"
	 */
	void deleteLocalization(String projectName, Locale locale);

	/**
	 * Returns the Localization of the named Project for the given Locale.
	 */
	LocalizationDTO getLocalization(String projectName, Locale locale);

	/**
	 * Checks for a Localization of the named Project with the given Locale. addLocalization
	 * rejects a Locale the Project already has.
	 */
	boolean isLocalizationAvailable(String projectName, Locale locale);
}
