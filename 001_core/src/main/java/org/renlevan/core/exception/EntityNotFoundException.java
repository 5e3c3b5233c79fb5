/*
 * Unchecked exception for an entity id that could not be found, exposing that id as its single
 * message argument.
 */
package org.renlevan.core.exception;

public class EntityNotFoundException extends AbstractJlotException {

	private static final long serialVersionUID = 1L;

	private Integer entityId;

	public EntityNotFoundException(final Integer entityId) {
		this.entityId = entityId;
	}

	@Override
	public Object[] getMessageArguments() {
		// The id may be null.
		Object[] args = new Object[1];
		args[0] = getEntityId();
		return args;
	}

	public Integer getEntityId() {
		return entityId;
	}

}
