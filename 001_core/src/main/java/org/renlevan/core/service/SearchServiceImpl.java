/*
 * Runs a read-only text search over one version of a project. search resolves the project and
 * version named in the form, then addResults visits each source of that version, fetches its
 * translation for the form's locale, and keeps the entry if isMatch finds the text. Each kept
 * entry is added to one SearchResultDTO as token, source and, when present, translation DTOs.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Translation;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.TranslationRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.SearchForm;
import org.renlevan.core.service.api.SearchService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class SearchServiceImpl extends DTOService implements SearchService {
    @Inject
    private ProjectRepository projectRepository;
    @Inject
    private VersionRepository versionRepository;
    @Inject
    private TranslationRepository translationRepository;


    @Override
    public SearchResultDTO search(SearchForm form) {
        SearchResultDTO searchResultDTO = new SearchResultDTO();

        // Text that is null, empty or whitespace only skips all lookups, so an empty result is
        // returned and project or version names are not resolved.
        if (StringUtils.hasText(form.getText())) {
            Project project = projectRepository.loadByNaturalId(form.getProjectName());
            Version version = versionRepository.load(project, form.getVersionName());

            addResults(searchResultDTO, version, form);
        }

        return searchResultDTO;
    }

    private void addResults(SearchResultDTO searchResultDTO, Version version, SearchForm form) {
        for (Source source : version.getSources()) {
            // The translation may be null when none exists for this source and locale; both
            // isMatch and addResult handle that case.
            Translation translation = translationRepository.getTranslation(source, form.getLocale());
            if (isMatch(source, translation, form)) {
                addResult(searchResultDTO, source, translation);
            }
        }
    }

    private void addResult(SearchResultDTO searchResultDTO, Source source, Translation translation) {
        TokenDTO tokenDTO = getMapper().map(source.getToken(), TokenDTO.class);
        SourceDTO sourceDTO = getMapper().map(source, SourceDTO.class);

        // Untranslated matches use the two-argument add, so the result still lists them without a
        // translation entry.
        if (translation == null) {
            searchResultDTO.add(tokenDTO, sourceDTO);
        } else {
            TranslationDTO translationDTO = getMapper().map(translation, TranslationDTO.class);

            searchResultDTO.add(tokenDTO, sourceDTO, translationDTO);
        }
    }

    /**
     * The checks short-circuit in order token key, source text, translation text, so the first
     * match avoids the remaining string work.
     */
    private boolean isMatch(Source source, Translation translation, SearchForm form) {
        if (isTokenMatch(source.getToken(), form)) {
            return true;
        }

        if (isSourceMatch(source, form)) {
            return true;
        }

        if (isTranslationMatch(translation, form)) {
            return true;
        }

        return false;
    }

    /**
     * Matching is case-insensitive substring: text "Save" matches key "button.save" because both
     * are lowercased before contains.
     */
    private boolean isTokenMatch(Token token, SearchForm form) {
        if (!form.isSearchInTokenKeys()) {
            return false;
        }

        return token.getKey().toLowerCase().contains(form.getText().toLowerCase());
    }

    /**
     * Searches the source text only when the form asks for the project language.
     */
    private boolean isSourceMatch(Source source, SearchForm form) {
        if (!form.isSearchInProjectLanguage()) {
            return false;
        }

        return source.getText().toLowerCase().contains(form.getText().toLowerCase());
    }

    /**
     * Unlike the token and source checks, translations are searched without any form flag,
     * whenever a translation exists.
     */
    private boolean isTranslationMatch(Translation translation, SearchForm form) {
        if (translation == null) {
            return false;
        }

        return translation.getText().toLowerCase().contains(form.getText().toLowerCase());
    }
}
