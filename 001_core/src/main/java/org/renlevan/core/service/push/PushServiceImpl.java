/*
 * Handles a push of an archive of properties files into one version of a project. The project is
 * loaded by name and its version resolved, then the archive is read into properties per file name.
 * Files named in the form's resource set are pushed as source resources. When translations are
 * requested, every other file is pushed as a translation. Afterwards each resource of the version
 * whose name is not in that set is deleted. One result entry is returned per pushed file.
 */
package org.renlevan.core.service.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.service.DTOService;
import org.renlevan.core.service.api.PushService;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Component
public class PushServiceImpl extends DTOService implements PushService {

	@Inject
	private ProjectRepository projectRepository;
	@Inject
	private PushServiceVersionSupport versionSupport;
	@Inject
	private PushServiceResourceSupport resourceSupport;
	@Inject
	private PushServiceMultipartFileSupport multipartFileSupport;
	@Inject
	private PushServiceDeleteResourcesSupport deleteResourcesSupport;
	@Inject
	private PushServicePushResourceSupport pushResourceSupport;
	@Inject
	private PushServicePushTranslationsSupport pushTranslationsSupport;

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#pushForm.projectName, 'project', 'pushResource')")
	public List<PushResultDTO> push(PushForm pushForm, MultipartFile multipartFile) {
		Project project = projectRepository.loadByNaturalId(pushForm.getProjectName());
		Version version = versionSupport.resolveVersion(project, pushForm.getVersionName());

		List<PushResultDTO> pushResult = push(version, pushForm, multipartFile);
		// Runs after the push and spares every name in the resource set, so only resources no
		// longer listed are removed.
		deleteResourcesSupport.deleteResources(version, pushForm.getResourceNameSet());

		return pushResult;
	}

	private List<PushResultDTO> push(Version version, PushForm pushForm, MultipartFile multipartFile) {
		Map<String, Properties> propertiesByFilename = multipartFileSupport.getPropertiesByFilename(version.getProject(), multipartFile);

		// Sources go first, so every listed resource has been resolved and filled before any
		// translation file is handled.
		List<PushResultDTO> pushResult = pushSources(version, pushForm.getResourceNameSet(), propertiesByFilename);

		if (pushForm.isPushTranslations()) {
			List<PushResultDTO> pushTranslations = pushTranslations(version, pushForm.getResourceNameSet(), propertiesByFilename);
			pushResult.addAll(pushTranslations);
		}

		return pushResult;
	}

	public List<PushResultDTO> pushSources(Version version, Set<String> resourceNameSet, Map<String, Properties> propertiesByFilename) {
		List<PushResultDTO> pushResultList = new ArrayList<>();

		// Archive files missing from the resource set are skipped here. Names in the set with no
		// matching file produce no result and no push.
		for (String fileName : propertiesByFilename.keySet()) {
			if (resourceNameSet.contains(fileName)) {
				Resource resource = resourceSupport.resolveResource(version.getProject(), fileName);
				pushResourceSupport.pushResource(version, resource, propertiesByFilename.get(fileName));
				pushResultList.add(new PushResultDTO(fileName));
			}
		}

		return pushResultList;
	}

	private List<PushResultDTO> pushTranslations(Version version, Set<String> resourceNameSet, Map<String, Properties> propertiesByFilename) {
		List<PushResultDTO> pushResultList = new ArrayList<>();

		for (String fileName : propertiesByFilename.keySet()) {
			// Every archive file outside the resource set is treated as a translation file, so the
			// set must list every reference file.
			if (!resourceNameSet.contains(fileName)) {
				Properties properties = propertiesByFilename.get(fileName);
				pushTranslationsSupport.pushTranslations(version, fileName, properties, resourceNameSet);
				pushResultList.add(new PushResultDTO(fileName));
			}
		}

		return pushResultList;
	}

}
