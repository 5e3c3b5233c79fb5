/*
 * Declares reading an uploaded archive for a project into a map from each contained file name to
 * its parsed properties.
 */
package org.renlevan.core.service.push;

import java.util.Map;
import java.util.Properties;

import org.renlevan.core.domain.Project;
import org.springframework.web.multipart.MultipartFile;

public interface PushServiceMultipartFileSupport {

	Map<String, Properties> getPropertiesByFilename(Project project, MultipartFile multipartFile);
}
