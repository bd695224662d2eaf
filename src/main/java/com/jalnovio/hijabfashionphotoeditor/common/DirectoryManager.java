/*
 * Hands out one lazily made instance whose getDirectory turns a base path and a DirectoryType into
 * a folder File.
 */
package com.jalnovio.hijabfashionphotoeditor.common;

import java.io.File;

public class DirectoryManager {
	private static DirectoryManager instance;

	public static DirectoryManager getInstance() {
		if (instance == null) {
			instance = new DirectoryManager();
		}
		return instance;
	}

	/** The folder named after type under basePath, made when missing. */
	public File getDirectory(String basePath, DirectoryType type) {
		File directory = new File(basePath, type.name());
		// mkdirs also makes missing parent folders and leaves an existing folder as it is; base
		// "/sdcard" with FrameImages gives /sdcard/FrameImages.
		directory.mkdirs();
		return directory;
	}
}
