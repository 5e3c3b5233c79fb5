/*
 * Declares finding or creating a project's localization for the locale encoded in a file name.
 */
package org.renlevan.core.service.push;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;

public interface PushServiceLocalizationSupport {

	Localization resolveLocalization(Project project, String resourceName);
}
