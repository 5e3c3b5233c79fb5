/*
 * Runs one end-to-end pass through the core services inside a single Spring context that the try
 * block closes at the end. The steps must keep this order: each later call refers by name to the
 * user, project, version or sources made earlier, and the project calls run under the
 * authentication stored in SecurityContextHolder for the current thread.
 */
package org.renlevan.core.example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.renlevan.core.config.JlotCoreConfig;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.PullService;
import org.renlevan.core.service.api.PushService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.core.service.api.UserService;
import org.renlevan.core.service.api.VersionService;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StreamUtils;

/**
 * A short example of jlot core as a caller uses it: it builds the context on the default settings, registers a user
 * and logs it in, creates a project with a German localization, pushes a bundle, translates one text and pulls the
 * bundles again. Each run uses names of its own.
 */
public class JlotCoreExample {

	public static void main(String[] args) throws IOException {
		// Current time in base 36, e.g. 1700000000000 becomes an eight-character lowercase string,
		// so user and project names differ between runs and the uniqueness checks do not reject
		// them.
		String suffix = Long.toString(System.currentTimeMillis(), 36);
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(JlotCoreConfig.class)) {
			UserRegistrationForm user = new UserRegistrationForm();
			user.setName("example-" + suffix);
			user.setPassword("secret");
			// The email address, not the name, is what authentication uses below.
			user.setEmailAddress(user.getName() + "@example.org");
			System.out.println("registered: " + context.getBean(UserService.class).register(user).getName());

			// Looks the authentication manager up by bean name, which must match the name the
			// security configuration registers it under.
			AuthenticationManager authenticationManager = context.getBean(
					"org.springframework.security.authenticationManager", AuthenticationManager.class);
			// Stores the authenticated token in this thread's security context so the following
			// service calls run as the new user; bad credentials would throw here and end the run.
			SecurityContextHolder.getContext().setAuthentication(authenticationManager
					.authenticate(new UsernamePasswordAuthenticationToken(user.getEmailAddress(), "secret")));
			System.out.println("logged in: " + user.getEmailAddress());

			ProjectForm project = new ProjectForm();
			project.setName("example-" + suffix);
			project.setLocale(Locale.ENGLISH);
			// This version string is the one the push, source listing and pull below all repeat.
			project.setVersionName("1.0");
			project.setEncoding("UTF-8");
			System.out.println("project: " + context.getBean(ProjectService.class).addProject(project).getName());

			LocalizationForm localization = new LocalizationForm();
			// Links the localization to the project by name, so the project must already exist.
			localization.setProjectName(project.getName());
			localization.setLocale(Locale.GERMAN);
			System.out.println("localization: " + context.getBean(LocalizationService.class)
					.addLocalization(localization).getLocale());

			PushForm push = new PushForm();
			push.setProjectName(project.getName());
			push.setVersionName("1.0");
			// Names the single resource that the zip built below contains.
			push.setResourceNameSet(Collections.singleton("messages.properties"));
			// Three key-value lines in properties format under that same entry name.
			byte[] zip = zip("messages.properties", "greeting=Hello\nfarewell=Goodbye\nthanks=Thank you\n");
			// Wrapping the in-memory bytes as a MockMultipartFile lets the push service take them
			// as if they were an uploaded file.
			context.getBean(PushService.class).push(push, new MockMultipartFile("zip", zip))
					.forEach(result -> System.out.println("pushed: " + result.getFileName()));

			for (SourceDTO source : context.getBean(VersionService.class).getListSources(project.getName(), "1.0")) {
				// Matches on the text Hello, so only one of the three pushed texts gets a German
				// translation.
				if (source.getText().equals("Hello")) {
					context.getBean(TranslationService.class)
							.translate(new TranslationForm(source.getId(), Locale.GERMAN, "Hallo"));
					// Reads the translation back to show that it was stored.
					System.out.println("translated: Hello -> " + context.getBean(TranslationService.class)
							.getTranslation(source.getId(), Locale.GERMAN).getText());
				}
			}

			// pull hands back a zip file of the bundles, which is read entry by entry and printed
			// as UTF-8 text.
			File pulled = context.getBean(PullService.class).pull(project.getName(), "1.0");
			try (ZipFile zipFile = new ZipFile(pulled)) {
				for (ZipEntry entry : Collections.list(zipFile.entries())) {
					System.out.println("pulled " + entry.getName() + ":");
					System.out.print(StreamUtils.copyToString(zipFile.getInputStream(entry), StandardCharsets.UTF_8));
				}
			}
			// Deleted only after the ZipFile block above has closed it.
			pulled.delete();
		}
	}

	private static byte[] zip(String name, String content) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ZipOutputStream at the end of this block writes the archive's central
		// directory, so the bytes are taken only afterwards; read inside the block they would form
		// an incomplete archive.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}
}
