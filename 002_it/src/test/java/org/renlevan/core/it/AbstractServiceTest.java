/*
 * Base for integration tests that drive the services directly: every test runs logged in as the
 * harness user, and helpers create uniquely named users and projects, add localizations and push
 * zipped properties files. Subclasses build fixtures through these helpers in order, a project
 * first, then localizations or pushes against its name. Access checks switch the security context
 * with loginAs and wrap the call in assertDenied. Fuzzy-match updates run on their own executor,
 * so tests that look at their results must call awaitFuzzyMatchTasks first.
 */
package org.renlevan.core.it;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Before;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.PushService;
import org.renlevan.core.service.api.UserService;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Base of the service tests: the harness user is logged in, and users, projects, localizations and pushes are made
 * through the services.
 */
public abstract class AbstractServiceTest extends AbstractIntegrationTest {

	/**
	 * Static, so each uniqueName call in the JVM gets a new suffix.
	 */
	private static final AtomicInteger COUNTER = new AtomicInteger();

	@Inject
	protected IntegrationTestLoginSupport loginSupport;
	@Inject
	protected ProjectService projectService;
	@Inject
	protected PushService pushService;
	@Inject
	protected UserService userService;
	@Inject
	protected LocalizationService localizationService;
	@Inject
	private ThreadPoolTaskExecutor fuzzyMatchTaskExecutor;

	@Before
	public void login() {
		loginSupport.login();
	}

	@After
	public void logout() {
		loginSupport.logout();
	}

	/** Waits until the asynchronous fuzzy-match updates are done. */
	protected void awaitFuzzyMatchTasks() throws InterruptedException {
		// Polls at most 100 times, 100 ms apart (about ten seconds), while a thread is busy or a
		// task is queued; on timeout it goes on without failing, and the last 200 ms sleep runs in
		// either case.
		for (int wait = 0; wait < 100 && (fuzzyMatchTaskExecutor.getActiveCount() > 0
				|| !fuzzyMatchTaskExecutor.getThreadPoolExecutor().getQueue().isEmpty()); wait++) {
			Thread.sleep(100);
		}
		Thread.sleep(200);
	}

	/** A name no other test uses. */
	protected static String uniqueName(String prefix) {
		// The time part differs between runs, the counter within one run; for example prefix "p",
		// a nanoTime ending in 04217 and the third call give "p4217-3".
		return prefix + System.nanoTime() % 100000 + "-" + COUNTER.incrementAndGet();
	}

	protected static UserRegistrationForm registration(String name) {
		UserRegistrationForm form = new UserRegistrationForm();
		form.setName(name);
		form.setPassword("secret");
		// The address is built from the name, so a unique name also gives a unique address.
		form.setEmailAddress(name + "@example.org");
		return form;
	}

	/** Registers a new user with the password "secret". */
	protected UserDTO register() {
		return userService.register(registration(uniqueName("u")));
	}

	protected static void loginAs(UserDTO user) {
		// The UserDTO becomes the principal with no credentials, replacing the harness login for
		// the rest of the test.
		SecurityContextHolder.getContext()
				.setAuthentication(new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
	}

	protected static void assertDenied(Runnable call) {
		// Any other exception escapes and fails the test; a normal return becomes an
		// AssertionError.
		try {
			call.run();
		} catch (AccessDeniedException e) {
			return;
		}
		throw new AssertionError("access was granted");
	}

	protected static LocalizationForm localization(String projectName, Locale locale) {
		LocalizationForm form = new LocalizationForm();
		form.setProjectName(projectName);
		form.setLocale(locale);
		return form;
	}

	protected LocalizationDTO addLocalization(String projectName, Locale locale) {
		return localizationService.addLocalization(localization(projectName, locale));
	}

	/** Adds a project in English with version "1" as the logged-in user. */
	protected ProjectDTO addProject() {
		ProjectForm form = new ProjectForm();
		form.setName(uniqueName("p"));
		form.setLocale(Locale.ENGLISH);
		form.setVersionName(VERSION_1);
		form.setEncoding("UTF-8");
		return projectService.addProject(form);
	}

	/**
	 * Pushes a zip of the given files (name, content, name, content, ...) with the given resource names.
	 */
	protected List<PushResultDTO> push(String projectName, String versionName, boolean pushTranslations,
			List<String> resourceNames, String... namesAndContents) {
		PushForm form = new PushForm();
		form.setProjectName(projectName);
		form.setVersionName(versionName);
		form.setPushTranslations(pushTranslations);
		// Duplicate resource names collapse in the set.
		form.setResourceNameSet(new HashSet<String>(resourceNames));
		return pushService.push(form, new MockMultipartFile("zip", zip(namesAndContents)));
	}

	/** Pushes <code>messages.properties</code> with the given content to version "1". */
	protected List<PushResultDTO> pushMessages(String projectName, String content) {
		return push(projectName, VERSION_1, false, Arrays.asList("messages.properties"), "messages.properties",
				content);
	}

	/**
	 * Each name-content pair becomes one UTF-8 entry, so zip("a.properties", "x=1") holds one
	 * entry; an odd count throws ArrayIndexOutOfBoundsException on the missing content, and a
	 * repeated name makes ZipOutputStream throw, which is rethrown unchecked.
	 */
	protected static byte[] zip(String... namesAndContents) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int index = 0; index < namesAndContents.length; index += 2) {
				zip.putNextEntry(new ZipEntry(namesAndContents[index]));
				zip.write(namesAndContents[index + 1].getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Read only after the try block has closed the stream, because the archive's central
		// directory is written on close.
		return bytes.toByteArray();
	}
}
