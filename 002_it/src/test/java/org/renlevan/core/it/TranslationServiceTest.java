/*
 * Exercises translating, searching and fuzzy matching for a project with a German localization.
 * project() adds that localization, pushes the given messages and maps each source text to its id,
 * and the tests address translations through those ids. The fuzzy match test reads the shared
 * FuzzyMatchCache directly and waits with awaitFuzzyMatchTasks after each step that fills or
 * clears it before checking the entries.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.SearchForm;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.FuzzyMatchService;
import org.renlevan.core.service.api.SearchService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.VersionService;
import org.renlevan.core.service.support.fuzzymatch.FuzzyMatchCache;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class TranslationServiceTest extends AbstractServiceTest {

	@Inject
	private VersionService versionService;
	@Inject
	private TranslationService translationService;
	@Inject
	private SearchService searchService;
	@Inject
	private FuzzyMatchService fuzzyMatchService;
	@Inject
	private FuzzyMatchCache fuzzyMatchCache;
	@Inject
	private PlatformTransactionManager transactionManager;
	@Inject
	private ProjectRepository projectRepository;

	/** Adds a project with a German localization and the given messages; returns the sources by text. */
	private Map<String, Integer> project(String name, String messages) {
		addLocalization(name, Locale.GERMAN);
		pushMessages(name, messages);
		// Collectors.toMap throws IllegalStateException on a duplicate key, so the messages passed
		// in must all have distinct texts.
		return versionService.getListSources(name, VERSION_1).stream()
				.collect(Collectors.toMap(SourceDTO::getText, SourceDTO::getId));
	}

	@Test
	public void translateOnlyAsPermittedUser() {
		String project = addProject().getName();
		Integer hello = project(project, "a=Hello\n").get("Hello");
		translationService.translate(new TranslationForm(hello, Locale.GERMAN, "Hallo"));
		// Seven characters repeated 50 times give a 350-character text, which replaces the earlier
		// "Hallo" on the same source and locale.
		String longText = "Hallo! ".repeat(50);
		TranslationForm reviewed = new TranslationForm(hello, Locale.GERMAN, longText);
		reviewed.setReviewed(true);
		translationService.translate(reviewed);
		assertEquals(longText, translationService.getTranslation(hello, Locale.GERMAN).getText());
		assertTrue(translationService.getTranslation(hello, Locale.GERMAN).isReviewed());
		// No French translation was made, so the lookup returns null rather than throwing.
		assertNull(translationService.getTranslation(hello, Locale.FRENCH));

		// A freshly registered user has no permission on the project. The thrown AssertionError
		// catches a call that returns normally, and the catch confirms that the stored text is
		// unchanged.
		loginAs(register());
		try {
			translationService.translate(new TranslationForm(hello, Locale.GERMAN, "Servus"));
			throw new AssertionError("an unpermitted user translated");
		} catch (AccessDeniedException e) {
			assertEquals(longText, translationService.getTranslation(hello, Locale.GERMAN).getText());
		}
	}

	@Test
	public void searchTokenKeysSourcesAndTranslations() {
		String project = addProject().getName();
		Integer hello = project(project, "greeting=Hello\nfarewell=Goodbye\n").get("Hello");
		translationService.translate(new TranslationForm(hello, Locale.GERMAN, "Hallo"));
		SearchForm form = new SearchForm();
		form.setProjectName(project);
		form.setVersionName(VERSION_1);
		form.setLocale(Locale.GERMAN);
		form.setText("GOOD");
		// With the default flags "GOOD" finds nothing, because neither a German translation nor a
		// token key contains it.
		assertTrue(searchService.search(form).getTokens().isEmpty());
		form.setSearchInProjectLanguage(true);
		// Once the project language is searched, "GOOD" finds "Goodbye", so the match ignores
		// case.
		assertEquals("farewell", searchService.search(form).getTokens().get(0).getKey());
		form.setText("greet");
		// "greet" occurs only in the key greeting, so it needs searchInTokenKeys.
		assertTrue(searchService.search(form).getTokens().isEmpty());
		form.setSearchInTokenKeys(true);
		SearchResultDTO result = searchService.search(form);
		TokenDTO token = result.getTokens().get(0);
		assertEquals("Hello", result.getSource(token).getText());
		assertEquals("Hallo", result.getTranslation(token).getText());
		form.setText("hall");
		// "hall" finds greeting through its German translation "Hallo".
		assertEquals("greeting", searchService.search(form).getTokens().get(0).getKey());
		form.setText("");
		// An empty text yields no tokens even with every flag set.
		assertTrue(searchService.search(form).getTokens().isEmpty());
	}

	@Test
	public void fuzzyMatchSuggestionsAndTheirCache() throws InterruptedException {
		String project = addProject().getName();
		Map<String, Integer> sources = project(project, "a=Hello World\nb=Hello World!\nc=Something else\n");
		Integer similar = sources.get("Hello World!");
		translationService.translate(new TranslationForm(sources.get("Hello World"), Locale.GERMAN, "Hallo Welt"));
		awaitFuzzyMatchTasks();
		// The cache holds an entry for "Something else" even though no match is found for it;
		// getFuzzyMatch below returns null for it, so containsKey and a non-null match are
		// separate questions.
		assertTrue(fuzzyMatchCache.containsKey(sources.get("Something else"), Locale.GERMAN));
		FuzzyMatchDTO fuzzyMatch = fuzzyMatchService.getFuzzyMatch(similar, Locale.GERMAN);
		assertEquals("Hallo Welt", fuzzyMatch.getTranslation().getText());
		// "Hello World!" is expected to draw the translation of "Hello World" at 50 percent or
		// more.
		assertTrue(fuzzyMatch.getPercentage() >= 50);
		assertNull(fuzzyMatchService.getFuzzyMatch(sources.get("Something else"), Locale.GERMAN));

		fuzzyMatchCache.removeFuzzyMatchFromCache(similar, Locale.GERMAN);
		// updateCache is handed a project entity loaded by the repository, so both run inside one
		// TransactionTemplate; the removed entry is back once it returns.
		new TransactionTemplate(transactionManager).execute(status -> {
			fuzzyMatchService.updateCache(projectRepository.loadByNaturalId(project), Locale.GERMAN);
			return null;
		});
		assertEquals("Hallo Welt", fuzzyMatchCache.getFuzzyMatch(similar, Locale.GERMAN).getTranslation().getText());
		fuzzyMatchCache.removeFuzzyMatchFromCache(similar, Locale.GERMAN);
		fuzzyMatchService.initCache();
		// initCache refills the removed entry only after the background tasks finish, hence the
		// wait before the check.
		awaitFuzzyMatchTasks();
		assertTrue(fuzzyMatchCache.containsKey(similar, Locale.GERMAN));

		localizationService.deleteLocalization(project, Locale.GERMAN);
		// Deleting the German localization removes its cache entries once the tasks have run.
		awaitFuzzyMatchTasks();
		assertFalse(fuzzyMatchCache.containsKey(similar, Locale.GERMAN));
	}
}
