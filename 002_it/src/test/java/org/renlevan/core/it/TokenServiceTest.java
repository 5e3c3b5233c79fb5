/*
 * Checks which tokens a German translator is offered and in what order. Five keys are pushed with
 * one German file, two more are translated through the service, and one key gets a usage count.
 * The assertions then fix the untranslated list, the review list and the lookup of a token from
 * its source.
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.StatsForm;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.StatsService;
import org.renlevan.core.service.api.TokenService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.VersionService;

public class TokenServiceTest extends AbstractServiceTest {

	@Inject
	private TokenService tokenService;
	@Inject
	private StatsService statsService;
	@Inject
	private TranslationService translationService;
	@Inject
	private VersionService versionService;

	@Test
	public void untranslatedMostUsedFirstUnreviewedInReviewOrderAndTokenOfSource() {
		String name = addProject().getName();
		push(name, VERSION_1, true, Arrays.asList("messages.properties"), "messages.properties",
				"navigation.a=Home\ncommon.b=Yes\nerror.c=Oops\nmail.e=Mail\ninfo.d=Note\n", "messages_de.properties",
				"info.d=Hinweis\n");
		// The source texts in this push are all distinct, so they can key the map of source ids
		// that the translate calls need.
		Map<String, Integer> sourceIds = new HashMap<>();
		for (SourceDTO source : versionService.getListSources(name, VERSION_1)) {
			sourceIds.put(source.getText(), source.getId());
		}
		translationService.translate(new TranslationForm(sourceIds.get("Yes"), Locale.GERMAN, "Ja"));
		translationService.translate(new TranslationForm(sourceIds.get("Home"), Locale.GERMAN, "Start"));
		StatsForm stats = new StatsForm();
		stats.setProjectName(name);
		// Only mail.e gets a usage count, so it is expected ahead of error.c even though it comes
		// later in the file.
		stats.getTokenStats().put("mail.e", 5L);
		statsService.addStats(stats);

		// info.d drops out because the pushed German file translates it, and navigation.a and
		// common.b were translated above; mail.e and error.c remain.
		assertEquals("[mail.e, error.c]", keys(tokenService.getUntranslatedTokens(name, VERSION_1, Locale.GERMAN)));
		// The review list holds the two service translations in file order, not in the order they
		// were made, and leaves out info.d from the pushed file.
		assertEquals("[navigation.a, common.b]", keys(tokenService.getTokensForReview(name, VERSION_1, Locale.GERMAN)));
		assertEquals("error.c", tokenService.getTokenFromSource(sourceIds.get("Oops")).getKey());
	}

	private static String keys(List<TokenDTO> tokens) {
		return tokens.stream().map(TokenDTO::getKey).collect(Collectors.toList()).toString();
	}
}
