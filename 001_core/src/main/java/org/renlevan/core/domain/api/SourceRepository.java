/*
 * Declares how sources are added, removed and looked up: by id, by version and token, by resource
 * and version, by token, or by project, and as a map from token to source for one version.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Token;
import org.renlevan.core.domain.Version;

/**
 * Repository of the {@link org.renlevan.core.domain.Source}s of a token.
 * 
 */
public interface SourceRepository {

	/**
	 * A source is placed with add and taken away with remove.
	 */
	void add(Source source);

	void remove(Source source);

	Source load(Integer sourceId);

	Source getSource(Version version, Token token);

	Set<Source> getSources(Resource resource, Version version);

	Map<Token, Source> getSourcesByTokenMap(Version version);

	List<Source> getSources(Token token);

	List<Source> getSources(Project project);
}
