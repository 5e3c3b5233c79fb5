package org.renlevan.core.form;

import org.renlevan.core.validator.ValidJlotVersionMatch;

/**
 * Data sent from every client must be sent with its version of the JLOT client to trigger version checking.
 */
@ValidJlotVersionMatch
public class AbstractJlotClientForm {

	private String jlotClientVersion;

	public String getJlotClientVersion() {
		return jlotClientVersion;
	}

	public void setJlotClientVersion(String jlotClientVersion) {
		this.jlotClientVersion = jlotClientVersion;
	}

}
