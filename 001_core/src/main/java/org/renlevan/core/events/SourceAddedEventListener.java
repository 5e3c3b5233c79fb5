/*
 * Recomputes fuzzy matches for a newly added source, looked up by its id.
 */
package org.renlevan.core.events;

import javax.inject.Inject;

import org.renlevan.core.service.api.FuzzyMatchService;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class SourceAddedEventListener {

	@Inject
	private FuzzyMatchService fuzzyMatchService;

	/**
	 * Runs after the publishing transaction commits, so the new source is stored; events published
	 * without a transaction are skipped.
	 */
	@TransactionalEventListener
	public void handleEvent(SourceAddedEvent event) {		
		fuzzyMatchService.updateSourceFuzzyMatch(event.getSourceObject().getId());
	}
}
