/*
 * Push form that also carries one uploaded file, its resource name, locale and character set.
 */
package org.renlevan.core.form;

import java.util.Locale;

import org.springframework.web.multipart.MultipartFile;

public class ResourceUploadForm extends PushForm {

	private MultipartFile fileData;
	private String resourceName;
	/**
	 * Used when the client sends no charset.
	 */
	private String charsetName = "UTF-8";
	/**
	 * Not validated here; may be null.
	 */
	private Locale locale;

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}
	
	public MultipartFile getFileData() {
		return fileData;
	}

	public void setFileData(MultipartFile fileData) {
		this.fileData = fileData;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
