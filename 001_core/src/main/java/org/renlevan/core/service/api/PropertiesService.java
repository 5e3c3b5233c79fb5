package org.renlevan.core.service.api;

import java.util.Locale;
import java.util.Properties;

import org.renlevan.core.utils.SortedProperties;

/**
 * Service interface which returns all properties for a given {@link org.renlevan.core.domain.Project}, {@link Locale} and
 * {@link Resource} name.
 */
public interface PropertiesService {

	Properties getProperties(Integer projectId, Locale locale, String resourceName);

	/**
	 * Same lookup as getProperties, returned as SortedProperties.
	 */
	SortedProperties getSortedProperties(Integer projectId, Locale locale, String resourceName);

}
