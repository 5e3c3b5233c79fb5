/*
 * Checks the bean-validation rules of the project, localization and client forms, some of which
 * look up stored projects. Each case builds a form that is valid except in one field and expects
 * exactly that field's path, so every other field has to stay valid, for example by using
 * uniqueName for the project name.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.renlevan.core.form.AbstractJlotClientForm;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.form.PullForm;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.form.StatsForm;

public class ProjectFormValidationTest extends AbstractValidationTest {


	private static ProjectForm project(String name, String versionName, String encoding) {
		ProjectForm form = new ProjectForm();
		form.setName(name);
		form.setLocale(Locale.ENGLISH);
		form.setVersionName(versionName);
		form.setEncoding(encoding);
		return form;
	}

	@Test
	public void projectNameIsUnique() {
		assertEquals(set(), errors(project(uniqueName("p"), "1", "UTF-8")));
		assertEquals(set("name"), errors(project(addProject().getName(), "1", "UTF-8")));
	}

	@Test
	public void versionNameIsAVersionNumber() {
		assertEquals(set(), errors(project(uniqueName("p"), "1.2.3", "UTF-8")));
		assertEquals(set(), errors(project(uniqueName("p"), "1.0.beta", "UTF-8")));
		// Dotted numbers pass and a trailing word segment is allowed, but a plain word is no
		// version.
		assertEquals(set("versionName"), errors(project(uniqueName("p"), "next", "UTF-8")));
	}

	@Test
	public void encodingIsASupportedCharset() {
		assertEquals(set(), errors(project(uniqueName("p"), "1", "ISO-8859-1")));
		assertEquals(set("encoding"), errors(project(uniqueName("p"), "1", "no-such-charset")));
		// A name with spaces is not even a legal charset name, and it must still come out as a
		// violation rather than an exception.
		assertEquals(set("encoding"), errors(project(uniqueName("p"), "1", "no such charset")));
	}

	@Test
	public void nameSize() {
		assertEquals(set("name"), errors(project("ab", "1", "UTF-8")));
		// This name is at least 35 characters long: a uniqueName as short as "p0-1" plus the
		// 31-character suffix.
		assertEquals(set("name"), errors(project(uniqueName("p") + "-123456789012345678901234567890", "1", "UTF-8")));
	}

	@Test
	public void localizationLocaleIsUnique() {
		String projectName = addProject().getName();
		localizationService.addLocalization(localization(projectName, Locale.GERMAN));
		assertEquals(set(), errors(localization(projectName, Locale.FRENCH)));
		assertEquals(set("locale"), errors(localization(projectName, Locale.GERMAN)));
	}

	@Test
	public void clientVersionMatchesTheCore() {
		// The plain base form and each subclass share the client-version rule; the project and
		// localization forms are otherwise valid, with an unused name and an Italian localization
		// on a fresh project.
		for (AbstractJlotClientForm form : Arrays.asList(new AbstractJlotClientForm(), new PushForm(), new PullForm(),
				new StatsForm(), project(uniqueName("p"), "1", "UTF-8"), localization(addProject().getName(), Locale.ITALIAN))) {
			form.setJlotClientVersion("1.0.0-SNAPSHOT");
			assertEquals(set(), errors(form));
			form.setJlotClientVersion("0.9");
			assertEquals(set("jlotClientVersion"), errors(form));
			assertEquals(set("jlot client version 0.9 does not match the server version"), messages(form));
		}
	}
}
