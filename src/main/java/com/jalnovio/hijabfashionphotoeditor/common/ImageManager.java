/*
 * One lazily made instance, reached through getInstance, carries bitmaps and the selected position
 * between activities, which read and write them in turn; the setters store the given references as
 * they are.
 */
package com.jalnovio.hijabfashionphotoeditor.common;

import android.graphics.Bitmap;

/** Keeps the app's bitmaps and the chosen frame across activities. */
public class ImageManager {
	private static ImageManager instance;
	/**
	 * image has a setter but no getter; manBitmap and womanBitmap stay null until set.
	 */
	private Bitmap image, manBitmap, womanBitmap;
	/**
	 * Starts at 0, the first entry, until set.
	 */
	private int selectedPosition;

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public Bitmap getManBitmap() {
		return manBitmap;
	}

	public void setManBitmap(Bitmap manBitmap) {
		this.manBitmap = manBitmap;
	}

	public Bitmap getWomanBitmap() {
		return womanBitmap;
	}

	public void setWomanBitmap(Bitmap womanBitmap) {
		this.womanBitmap = womanBitmap;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
