/*
 * Declares how a Localization is built for a Project and a Locale.
 */
package org.renlevan.core.service.support.localization;

import java.util.Locale;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;

public interface LocalizationCreationSupport {

    Localization createLocalization(Project project, Locale locale);

}
