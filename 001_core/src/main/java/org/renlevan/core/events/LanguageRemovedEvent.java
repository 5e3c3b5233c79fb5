/*
 * Spring application event that carries a removed Localization, which a listener passes to the
 * fuzzy-match service to update its cache.
 */
package org.renlevan.core.events;

import org.renlevan.core.domain.Localization;
import org.springframework.context.ApplicationEvent;

public class LanguageRemovedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private Localization localization;

	public LanguageRemovedEvent(final Object source, final Localization localization) {
		super(source);
		this.localization = localization;
	}

	public Localization getLocalization() {
		return localization;
	}

}
