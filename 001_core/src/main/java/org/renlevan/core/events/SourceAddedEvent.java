/*
 * Spring application event carrying an added Source; the constructor's src is the publisher, which
 * the inherited getSource already returns.
 */
package org.renlevan.core.events;

import org.renlevan.core.domain.Source;
import org.springframework.context.ApplicationEvent;

public class SourceAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private Source source;

	public SourceAddedEvent(final Object src, final Source source) {
		super(src);
		this.source = source;
	}

	/**
	 * Named getSourceObject because getSource is taken by the inherited publisher accessor.
	 */
	public Source getSourceObject() {
		return source;
	}

}
