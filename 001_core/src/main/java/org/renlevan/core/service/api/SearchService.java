package org.renlevan.core.service.api;

import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.form.SearchForm;

/**
 * Service Interface to search for the given Query. The Parameter {@link SearchForm} contain the search key and some
 * filter options. <br>
 * There are two ways to search. First you can search with a string pattern. ( ^[a-zA-Z0-9.\/\(\)äöüÄÖÜ-_]+ ). The
 * second possibility is to search in Source Text or Translation Text. To do this you have to define two characters at
 * the beginning. So there are these search keywords possible:
 * <ul>
 * <li>> --- search in source text</li>
 * <li>< --- search in translation text for the current activ language of current logged in user</li>
 * </ul>
 */
public interface SearchService {

	/**
	 * The leading characters of the key in searchForm decide which of the two search forms
	 * applies.
	 */
	SearchResultDTO search(SearchForm searchForm);

}
