/*
 * Looks up Source entities mostly by walking in-memory token and version associations, and queries
 * the database only for the per-project listing. add and remove keep the token's source set in
 * step with the session, and the orphan removal on that set makes a removed source get deleted at
 * flush.
 */
package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.hibernate.repository.CollectionRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for {@link Source} entities.
 * 
 */
@Repository
public class SourceRepositoryHibernate extends CollectionRepositoryHibernate<Source> implements SourceRepository {
	@Override
	public Source getSource(Version version, Token token) {
		// Copies the token's sources into a list so they can be sorted by Source's natural
		// ordering without touching the mapped set; null comes back when no source lists the
		// version.
		List<Source> sources = new ArrayList<Source>();
		sources.addAll(token.getSources());
		Collections.sort(sources);
		for (Source source : sources) {
			if (source.getVersions().contains(version)) {
				return source;
			}
		}
		return null;
	}

	@Override
	public Set<Source> getSources(Resource resource, Version version) {
		Set<Source> resourceSources = new HashSet<Source>();
		Set<Source> sources = version.getSources();
		for (Source source : sources) {
			// Matches on the resource owning each source's token; an empty set comes back when
			// none match.
			if (source.getToken().getResource().equals(resource)) {
				resourceSources.add(source);
			}
		}
		return resourceSources;
	}

	@Override
	public Map<Token, Source> getSourcesByTokenMap(Version version) {
		// initialize map
		Map<Token, Source> sourcesByTokenMap = new HashMap<Token, Source>();
		// foreach source add source by token
		Set<Source> sources = version.getSources();
		for (Source source : sources) {
			// Sources sharing a token overwrite each other, so the last one met in set iteration
			// order wins.
			sourcesByTokenMap.put(source.getToken(), source);
		}
		return sourcesByTokenMap;
	}

	@Override
	public List<Source> getSources(Token token) {
		List<Source> sources = new ArrayList<Source>();
		sources.addAll(token.getSources());
		Collections.sort(sources);
		return sources;
	}

	@Override
	public List<Source> getSources(Project project) {
		String hql = "select source from Source source where source.token.resource.project = :project";
		Query query = getSession().createQuery(hql);
		// Read-only results are not dirty-checked, and cacheable lets an enabled query cache serve
		// repeats.
		query.setReadOnly(true);
		query.setParameter("project", project);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public void add(Source source) {
		Token token = source.getToken();
		token.getSources().add(source);
		getSession().save(source);
	}

	@Override
	public void remove(Source source) {
		Token token = source.getToken();
		token.getSources().remove(source);
	}
}
