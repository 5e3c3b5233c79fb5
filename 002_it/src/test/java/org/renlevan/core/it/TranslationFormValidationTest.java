/*
 * Checks that a German translation form fails when its message format parameters or its XML tags
 * differ from its source's, and passes when both match. messages yields the set of error texts, so
 * an empty set means valid.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.VersionService;

public class TranslationFormValidationTest extends AbstractValidationTest {

	@Inject
	private VersionService versionService;

	@Test
	public void translationKeepsTheArgumentsAndTagsOfItsSource() {
		String projectName = addProject().getName();
		pushMessages(projectName, "k=Hello {0} <b>x</b> & more");
		Integer id = versionService.getListSources(projectName, VERSION_1).iterator().next().getId();
		// Changed words and the ampersand do not matter here; only {0} and the <b> tag have to
		// match the source.
		assertEquals(set(), messages(new TranslationForm(id, Locale.GERMAN, "Hallo {0} <b>x</b> & mehr")));
		assertEquals(set("has other message format parameters than its source"),
				messages(new TranslationForm(id, Locale.GERMAN, "Hallo {0} {1} <b>x</b>")));
		assertEquals(set("has other XML tags than its source"),
				messages(new TranslationForm(id, Locale.GERMAN, "Hallo {0} <i>x</i>")));
	}
}
