package org.renlevan.core.service.api;

import java.io.File;
import java.io.IOException;

/**
 * Service Interface which return the Zip File. The zipped file consists of the reference file and the related localized
 * files.
 */
public interface PullService {

	/**
	 * Returns the zip described above for the named Version of the Project. File handling may
	 * throw IOException.
	 */
	File pull(String projectName, String versionName) throws IOException;
}
