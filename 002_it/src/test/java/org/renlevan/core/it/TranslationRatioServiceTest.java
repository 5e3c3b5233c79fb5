/*
 * Checks token, translated and reviewed counts for one localization and grouped by locale and by
 * resource. Two resources are pushed, with German and French files for messages.properties only,
 * and one extra German translation is added through the service. Each result is printed as
 * tokens/translated/reviewed.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.TranslationRatioService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.VersionService;

public class TranslationRatioServiceTest extends AbstractServiceTest {

	@Inject
	private TranslationRatioService ratioService;
	@Inject
	private TranslationService translationService;
	@Inject
	private VersionService versionService;

	@Test
	public void ratiosPerLocalizationResourceAndLocale() {
		String name = addProject().getName();
		push(name, VERSION_1, true, Arrays.asList("messages.properties", "other.properties"), "messages.properties",
				"a=A\nb=B\nc=C\n", "other.properties", "x=X\n", "messages_de.properties", "a=A-de\n",
				"messages_fr.properties", "c=C-fr\n");
		for (SourceDTO source : versionService.getListSources(name, VERSION_1)) {
			if (source.getText().equals("B")) {
				translationService.translate(new TranslationForm(source.getId(), Locale.GERMAN, "B-de"));
			}
		}
		Integer de = localizationService.getLocalization(name, Locale.GERMAN).getId();
		Integer fr = localizationService.getLocalization(name, Locale.FRENCH).getId();

		// German has 4 tokens (a, b, c and x), 2 translated (a from the file, b from the service)
		// and 1 reviewed.
		assertEquals("4/2/1", format(ratioService.getRatioCollection(de, name, Locale.GERMAN)));
		assertEquals("4/1/1", format(ratioService.getRatioCollectionFromLocalization(name, fr)));
		assertEquals("de=4/2/1 fr=4/1/1", format(ratioService.getRatioCollectionsByLocaleMap(name, VERSION_1)));
		// Grouped by resource, the counts add up over both locales: messages.properties has 3
		// tokens times 2 locales = 6 and 2 German plus 1 French = 3 translated; other.properties
		// has 1 × 2 = 2 and none translated.
		assertEquals("messages.properties=6/3/2 other.properties=2/0/0",
				format(ratioService.getRatioCollectionsByResourceMap(name, VERSION_1)));
		// Restricted to German, messages.properties keeps 3 tokens with a and b translated, which
		// is 2.
		assertEquals("messages.properties=3/2/1 other.properties=1/0/0",
				format(ratioService.getLocalizationRatioCollectionsByResourceMap(name, VERSION_1, Locale.GERMAN)));
	}

	private static String format(RatioCollection ratio) {
		return ratio.getTokenCount() + "/" + ratio.getTranslatedCount() + "/" + ratio.getReviewedCount();
	}

	/**
	 * Resource keys print as their names and other keys as they are. The text follows the map's
	 * iteration order, so the expected strings rely on the order in which the service returns the
	 * keys.
	 */
	private static String format(Map<?, RatioCollection> ratios) {
		StringBuilder text = new StringBuilder();
		ratios.forEach((key, ratio) -> text.append(key instanceof ResourceDTO ? ((ResourceDTO) key).getName() : key)
				.append('=').append(format(ratio)).append(' '));
		// trim drops the single space appended after the last entry.
		return text.toString().trim();
	}
}
