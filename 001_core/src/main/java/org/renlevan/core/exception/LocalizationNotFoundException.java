/*
 * Unchecked exception for a project with no localization in a locale; the project name and locale
 * form its two message arguments.
 */
package org.renlevan.core.exception;

import java.util.Locale;

public class LocalizationNotFoundException extends AbstractJlotException
		implements JlotException {

	private static final long serialVersionUID = 1L;

	private String projectName;
	private Locale locale;

	public LocalizationNotFoundException(final String projectName,
			final Locale locale) {
		this.projectName = projectName;
		this.locale = locale;

	}

	@Override
	public Object[] getMessageArguments() {

		// Order matters to the message text: project name first, then the locale's toString, such
		// as "de_DE"; the locale must be non-null here.
		Object[] args = new Object[2];
		args[0] = getProjectName();
		args[1] = getLocale().toString();
		return args;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getProjectName() {
		return projectName;
	}

}
