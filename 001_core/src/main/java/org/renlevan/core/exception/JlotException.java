/*
 * Contract for exceptions that supply a message code and arguments.
 */
package org.renlevan.core.exception;

public interface JlotException {

	public String getMessageCode();

	public Object[] getMessageArguments();

}
