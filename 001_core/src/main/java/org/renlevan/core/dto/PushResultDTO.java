/*
 * Holds the name of one pushed file; the name is fixed at construction and has no setter.
 */
package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * The result of pushing one file.
 * 
 */
public class PushResultDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String fileName;

	public PushResultDTO(final String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return this.fileName;
	}
}
