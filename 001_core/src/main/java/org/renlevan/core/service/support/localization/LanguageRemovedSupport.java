/*
 * Publishes a LanguageRemovedEvent for a given Localization through Spring's application event
 * publisher. Spring hands this bean the publisher through the Aware callback when it creates the
 * bean, so events can only be published after that.
 */
package org.renlevan.core.service.support.localization;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.events.LanguageRemovedEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

@Component
public class LanguageRemovedSupport implements ApplicationEventPublisherAware {

    private ApplicationEventPublisher applicationEventPublisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        this.applicationEventPublisher = applicationEventPublisher;
    }

    /**
     * The event names this bean as its source and carries the localization unchanged.
     */
    public void publishLanguageRemovedEvent(Localization localization){
        LanguageRemovedEvent languageRemovedEvent = new LanguageRemovedEvent(this, localization);
        applicationEventPublisher.publishEvent(languageRemovedEvent);
    }
}
