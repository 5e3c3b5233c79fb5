/*
 * Contract for getting the user behind the current security context.
 */
package org.renlevan.core.service.support;

import org.renlevan.core.domain.User;

public interface SecurityContextSupport {

	User getUser();

}
