/*
 * Declares how translations of a source are added and removed and how they are found for one
 * locale.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import java.util.Locale;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;

/**
 * Repository of the {@link org.renlevan.core.domain.Translation}s of a source.
 * 
 */
public interface TranslationRepository {

	void add(Translation translation);

	void remove(Translation translation);

	List<Translation> getTranslations(Source source, Locale locale);

	Translation getTranslation(Source source, Locale locale);

	/**
	 * Creates a translation of the source into the locale from the given text.
	 */
	Translation addTranslation(Source source, Locale locale, String text);
}
