/*
 * Spring component that hands every TranslationAddedEvent, whole, to the fuzzy-match service,
 * which reads the source id and locale from it.
 */
package org.renlevan.core.events;

import javax.inject.Inject;

import org.renlevan.core.service.api.FuzzyMatchService;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class TranslationAddedEventListener implements
		ApplicationListener<TranslationAddedEvent> {

	@Inject
	private FuzzyMatchService fuzzyMatchService;

	@Override
	public void onApplicationEvent(TranslationAddedEvent event) {
		fuzzyMatchService.updateFuzzyMatch(event);
	}
}
