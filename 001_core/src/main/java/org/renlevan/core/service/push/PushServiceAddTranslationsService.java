/*
 * Declares copying existing translations onto sources that a push has just created in a project.
 */
package org.renlevan.core.service.push;

import java.util.Set;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;

public interface PushServiceAddTranslationsService {

	void addTranslations(Project project, Set<Source> createdSources);
}
