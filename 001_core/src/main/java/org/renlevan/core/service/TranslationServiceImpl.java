/*
 * Stores and reads translations of sources. translate updates the translation for a source and
 * locale and sets its reviewed flag from the form. Only once the write transaction commits does it
 * publish an event naming the source and locale. getTranslation returns the DTO, or null when the
 * source has no translation in that locale.
 */
package org.renlevan.core.service;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.support.translation.TranslationAddedSupport;
import org.renlevan.core.service.support.translation.TranslationUpdateSupport;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
@Transactional(readOnly = true)
public class TranslationServiceImpl extends DTOService implements TranslationService {

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private TranslationRepository translationRepository;

	@Inject
	private TranslationUpdateSupport translationUpdateSupport;

	@Inject
	private TranslationAddedSupport translationAddedSupport;

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#translationForm, 'translate')")
	public void translate(TranslationForm translationForm) {
		Source source = sourceRepository.load(translationForm.getSourceId());
		Translation translation = translationUpdateSupport.updateTranslation(source, translationForm.getLocale(),
				translationForm.getTranslation());
		// Set after the update support returns, so the form's flag wins over whatever state the
		// support left.
		translation.setReviewed(translationForm.isReviewed());
		// Registered while the transaction is still open; on rollback afterCommit never runs and
		// no event is published.
		publishAfterCommit(source.getId(), translationForm.getLocale());
	}

	// the fuzzy match update runs on another thread: it must see the committed translation
	private void publishAfterCommit(final int sourceId, final Locale locale) {
		// registerSynchronization needs active transaction synchronization, which the write
		// transaction around translate provides.
		TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
			@Override
			public void afterCommit() {
				// The callback captures only the id and locale, not entities, so it reads no
				// entity state after the commit.
				translationAddedSupport.publishTranslationAddedEvent(sourceId, locale);
			}
		});
	}

	@Override
	public TranslationDTO getTranslation(Integer sourceId, Locale locale) {
		Source source = sourceRepository.load(sourceId);
		Translation translation = translationRepository.getTranslation(source, locale);
		if (translation == null) {
			return null;
		}
		return getMapper().map(translation, TranslationDTO.class);
	}

}
