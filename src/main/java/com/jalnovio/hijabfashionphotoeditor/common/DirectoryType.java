/*
 * Folder names come from name(), so renaming a constant renames its folder on disk.
 */
package com.jalnovio.hijabfashionphotoeditor.common;

/** Folders the app keeps; each is named after its constant. */
public enum DirectoryType {
	FrameImages, Cache
}
