/*
 * Checks the property map the status service reports after a push with German and French files. A
 * TreeMap fixes the key order, localizations appear as "de,fr", and version is the pushed "2".
 */
package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeMap;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.service.api.StatusService;

public class StatusServiceTest extends AbstractServiceTest {

	@Inject
	private StatusService statusService;

	@Test
	public void projectPropertiesHoldSettingsCurrentVersionAndLocalizations() {
		String name = addProject().getName();
		push(name, "2", true, Arrays.asList("messages.properties"), "messages.properties", "a=Hello\n",
				"messages_fr.properties", "a=Salut\n", "messages_de.properties", "a=Hallo\n");
		assertEquals("{encoding=UTF-8, locale=en, localizations=de,fr, messageFormat=false, name=" + name
				+ ", version=2}", new TreeMap<>(statusService.getProjectProperties(name)).toString());
	}
}
