/*
 * Publishes a TranslationAddedEvent that carries a source id and a locale through Spring's
 * application event publisher, which Spring supplies through the Aware callback before the bean is
 * used.
 */
package org.renlevan.core.service.support.translation;

import java.util.Locale;

import org.renlevan.core.events.TranslationAddedEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

@Component
public class TranslationAddedSupport implements ApplicationEventPublisherAware {

    private ApplicationEventPublisher applicationEventPublisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        this.applicationEventPublisher = applicationEventPublisher;
    }

    /**
     * The event holds only the source id and the locale, not the translation text, and names this
     * bean as its source.
     */
    public void publishTranslationAddedEvent(int sourceId, Locale locale){
        TranslationAddedEvent translationAddedEvent = new TranslationAddedEvent(this, sourceId , locale);
        applicationEventPublisher.publishEvent(translationAddedEvent);
    }
}
