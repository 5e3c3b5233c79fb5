/*
 * Contract for applying one parsed properties file to a resource's tokens and sources in a
 * version.
 */
package org.renlevan.core.service.push;

import java.util.Properties;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;

public interface PushServicePushResourceSupport {
	void pushResource(Version version, Resource resource, Properties properties);
}
