/*
 * Collects search hits in order. A list keeps the tokens as they were added, and two maps give
 * each token's source and optional translation. TokenDTO does not override equals, so both maps
 * hash by identity and lookups need the very instance that was added.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tokens found by a search, each with its source and, where there is one, its translation.
 * 
 */
public class SearchResultDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<TokenDTO> tokens = new ArrayList<TokenDTO>();
	private final Map<TokenDTO, SourceDTO> sources = new HashMap<TokenDTO, SourceDTO>();
	private final Map<TokenDTO, TranslationDTO> translations = new HashMap<TokenDTO, TranslationDTO>();

	public void add(final TokenDTO token, final SourceDTO source) {
		this.tokens.add(token);
		this.sources.put(token, source);
	}

	/**
	 * Adding the same token twice lists it twice, but the maps keep only the last source and
	 * translation.
	 */
	public void add(final TokenDTO token, final SourceDTO source, final TranslationDTO translation) {
		add(token, source);
		this.translations.put(token, translation);
	}

	/**
	 * Returns the live list, so changes by a caller change this result.
	 */
	public List<TokenDTO> getTokens() {
		return this.tokens;
	}

	public SourceDTO getSource(final TokenDTO token) {
		return this.sources.get(token);
	}

	public TranslationDTO getTranslation(final TokenDTO token) {
		return this.translations.get(token);
	}
}
