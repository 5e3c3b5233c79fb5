package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.PushForm;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service Interface to push a zip file with localized message bundles into JLOT.
 */
public interface PushService {

	/**
	 * Push all the properties in the given zip for the given user, {@link Version} and {@link Project}.
	 * 
	 * @param multiPartFile
	 *            a in memory ZIP file which must contains at least one properties file and maybe more localized
	 *            properties files for the ZIP file.
	 * @return a list of {@link PushResultDTO}, one for each pushed file.
	 */
	public List<PushResultDTO> push(PushForm pushForm, MultipartFile multiPartFile);

}
