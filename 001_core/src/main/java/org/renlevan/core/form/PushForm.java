/*
 * Push form that adds a base directory and a flag for also pushing translations.
 */
package org.renlevan.core.form;

public class PushForm extends SyncForm {

	private String baseDir;
	
	/**
	 * Off by default, so only sources are pushed unless asked.
	 */
	private boolean pushTranslations = false;

	public String getBaseDir() {
		return baseDir;
	}

	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public void setPushTranslations(boolean pushTranslations) {
		this.pushTranslations = pushTranslations;
	}

	public boolean isPushTranslations() {
		return pushTranslations;
	}

}
