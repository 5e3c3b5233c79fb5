/*
 * Lists the tokens of a named project version that still need work in a locale: tokens with no
 * translation, and tokens translated but not reviewed. Both lists are built the same way. Each
 * walks the version's sources keyed by token, asks the translation repository about each one, then
 * sorts the result and maps it to TokenDTO. The untranslated list is ordered by a comparator over
 * the version's stats, the review list by the injected comparator.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.domain.api.StatsRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.service.api.TokenService;
import org.renlevan.core.utils.StatsComparator;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class TokenServiceImpl extends DTOService implements TokenService {

	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private VersionRepository versionRepository;

	@Inject
	private SourceRepository sourceRepository;

	@Inject
	private TranslationRepository translationRepository;

	@Inject
	private StatsRepository statsRepository;

	@Inject
	private ReviewTokenComparator reviewTokenComparator;

	/**
	 * Returns the tokens of the version without a translation into the locale, the most used first.
	 */
	@Override
	public List<TokenDTO> getUntranslatedTokens(String projectName, String versionName, Locale locale) {
		Version version = getVersion(projectName, versionName);
		List<Token> tokens = new ArrayList<Token>();
		for (Map.Entry<Token, Source> entry : sourceRepository.getSourcesByTokenMap(version).entrySet()) {
			// This makes one repository query per token, so the cost grows with the number of
			// tokens in the version.
			if (translationRepository.getTranslation(entry.getValue(), locale) == null) {
				tokens.add(entry.getKey());
			}
		}
		// The comparator receives whatever getStats returns, which can be null when no stats were
		// ever recorded for this version.
		Collections.sort(tokens, new StatsComparator(statsRepository.getStats(version)));
		return getMapper().mapAsList(tokens, TokenDTO.class);
	}

	/**
	 * Returns the tokens of the version whose translation into the locale is not reviewed yet.
	 */
	@Override
	public List<TokenDTO> getTokensForReview(String projectName, String versionName, Locale locale) {
		Version version = getVersion(projectName, versionName);
		List<Token> tokens = new ArrayList<Token>();
		for (Map.Entry<Token, Source> entry : sourceRepository.getSourcesByTokenMap(version).entrySet()) {
			Translation translation = translationRepository.getTranslation(entry.getValue(), locale);
			// Untranslated tokens are left out because they belong to the other list, and reviewed
			// ones need no further work.
			if (translation != null && !translation.isReviewed()) {
				tokens.add(entry.getKey());
			}
		}
		Collections.sort(tokens, reviewTokenComparator);
		return getMapper().mapAsList(tokens, TokenDTO.class);
	}

	@Override
	public TokenDTO getTokenFromSource(Integer sourceId) {
		Source source = sourceRepository.load(sourceId);
		// Maps the source's token, so a caller can get from a source id to its key.
		return getMapper().map(source.getToken(), TokenDTO.class);
	}

	/**
	 * Finds the project by its name first, because version names are looked up within a project.
	 */
	private Version getVersion(String projectName, String versionName) {
		Project project = projectRepository.loadByNaturalId(projectName);
		return versionRepository.load(project, versionName);
	}
}
