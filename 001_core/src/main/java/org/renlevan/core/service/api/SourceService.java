/*
 * Fetches a source as a DTO, either by its own id or by token id within a named version.
 */
package org.renlevan.core.service.api;

import org.renlevan.core.dto.SourceDTO;

public interface SourceService {

	SourceDTO getSource(Integer sourceId);

	SourceDTO getSourceByTokenId(Integer tokenId, String versionName);
}
