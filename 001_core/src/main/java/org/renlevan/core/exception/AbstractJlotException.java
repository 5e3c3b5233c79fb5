/*
 * Base for unchecked exceptions whose message key comes from the concrete class name.
 */
package org.renlevan.core.exception;

public abstract class AbstractJlotException extends RuntimeException implements JlotException {

	private static final long serialVersionUID = 1L;

	protected static final String ERROR = "error.";

	@Override
	public String getMessageCode() {
		return ERROR + getClass().getSimpleName();
	}

	@Override
	public Object[] getMessageArguments() {
		Object[] args = {};
		return args;
	}

}
