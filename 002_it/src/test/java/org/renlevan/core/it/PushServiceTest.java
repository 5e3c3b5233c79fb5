package org.renlevan.core.it;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.service.api.VersionService;

public class PushServiceTest extends AbstractServiceTest {

	@Inject
	private VersionService versionService;

	@Test
	public void pushCreatesResourceTokensAndSources() {
		ProjectDTO project = addProject();
		List<PushResultDTO> result = pushMessages(project.getName(), "a=Hello\nb=World\n");
		assertEquals("messages.properties", result.get(0).getFileName());
		assertEquals(2, versionService.getListSources(project.getName(), VERSION_1).size());
		pushMessages(project.getName(), "a=Hello\nb=World!\n");
		for (SourceDTO source : versionService.getListSources(project.getName(), VERSION_1)) {
			System.out.println("SRC " + source.getText());
		}
	}
}
