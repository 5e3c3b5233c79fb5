/*
 * Declares queries for the tokens of a project version and locale that still lack a translation or
 * await review, plus a lookup of the token behind a source.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.TokenDTO;

public interface TokenService {

	public List<TokenDTO> getUntranslatedTokens(String projectName, String versionName, Locale locale);

	public List<TokenDTO> getTokensForReview(String projectName, String versionName, Locale locale);

	public TokenDTO getTokenFromSource(Integer sourceId);
}
