/*
 * Spring application event announcing a translation for one source id and locale; it records its
 * creation time for logging.
 */
package org.renlevan.core.events;

import java.util.Date;
import java.util.Locale;

import org.springframework.context.ApplicationEvent;

public class TranslationAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private int sourceId;
	private Locale locale;
	private Date date;

	public TranslationAddedEvent(final Object source, final int sourceId,
			final Locale locale) {
		super(source);
		// Captured once at construction and read only by toString.
		date = new Date();
		this.sourceId = sourceId;
		this.locale = locale;
	}

	public int getSourceId() {
		return sourceId;
	}

	public Locale getLocale() {
		return locale;
	}

	@Override
	public String toString() {
		// For example "TranslationEvent 2020-01-01T10:00:00Z Locale: de SourceId: 42".
		return "TranslationEvent " + date.toInstant() + " Locale: " + locale + " SourceId: " + sourceId;
	}

}
