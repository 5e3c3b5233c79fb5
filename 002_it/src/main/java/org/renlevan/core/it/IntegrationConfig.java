/*
 * Under the integration profile, loads integration.properties from the classpath into the Spring
 * environment for property lookups.
 */
package org.renlevan.core.it;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;

@Configuration
@Profile("integration")
@PropertySource("classpath:/org/renlevan/core/integration.properties")
public class IntegrationConfig {

}
