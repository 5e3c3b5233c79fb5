/*
 * Publishes a SourceAddedEvent for a given Source through Spring's application event publisher,
 * which Spring supplies through the Aware callback. The event names this bean as its source.
 */
package org.renlevan.core.service.support.source;

import org.renlevan.core.domain.Source;
import org.renlevan.core.events.SourceAddedEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

@Component
public class SourceAddedSupport implements ApplicationEventPublisherAware {

    private ApplicationEventPublisher applicationEventPublisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        this.applicationEventPublisher = applicationEventPublisher;
    }

    public void publishSourceAddedEvent(Source source){
        SourceAddedEvent sourceAddedEvent = new SourceAddedEvent(this, source);
        applicationEventPublisher.publishEvent(sourceAddedEvent);
    }
}
