/*
 * Draws foreground over background, then copies a width-by-height window centred on the merged
 * image into a new bitmap, clearing everything beyond the marker border. Rows are visited from the
 * centre row outward, first upward and then downward. Each row is copied from the centre column
 * leftward and then rightward until a marker pixel is met, and the rest of that half-row is
 * written transparent. When the centre column itself hits the marker, every remaining row in that
 * direction is cleared and the pass stops. Both input bitmaps are recycled, so callers must not
 * touch them afterwards.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class FrameMerger {
	// Pixels of color (234, 157, 33) mark the frame border; everything outside it is cleared.
	public static Bitmap mergeAndCrop(Bitmap background, Bitmap foreground, int width, final int height) {
		// The merged canvas takes the background's size, and both images are drawn at 0,0, so a
		// larger foreground is clipped and a smaller one covers only the top-left part.
		Bitmap mergedBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(foreground, 0, 0, null);

		// A new ARGB_8888 bitmap starts fully transparent, so output pixels that the scans never
		// reach stay clear.
		Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int fromW = mergedBitmap.getWidth();
		int fromH = mergedBitmap.getHeight();
		// The centres align the two images. With a 400x600 merge and a 200x300 crop, fromCx 200
		// maps to toCx 100, so merged columns 100 to 299 land in the crop: the left scan stops
		// when toX passes 0, and the right scan stops when toX reaches 200.
		int fromCy = fromH / 2;
		int fromCx = fromW / 2;
		int toCy = croppedBitmap.getHeight() / 2;
		int toCx = croppedBitmap.getWidth() / 2;

		int fromY = fromCy;
		int toY = toCy;
		int deltaY = 1;
		// In the upward pass both row cursors move together, and the loop ends at whichever
		// image's top edge comes first.
		while (fromY >= 0 && toY >= 0) {
			boolean isBorderFoundL = false;
			int fromX = fromCx;
			int toX = toCx;

			while (fromX >= 0 && toX >= 0) {
				int pixel = mergedBitmap.getPixel(fromX, fromY);
				if ((Color.red(pixel) == 234) && (Color.green(pixel) == 157) && (Color.blue(pixel) == 33)) {
					isBorderFoundL = true;
					// Colour value 0 is transparent black, so the marker pixel itself is removed
					// as well.
					croppedBitmap.setPixel(toX, toY, 0);
				} else if (isBorderFoundL) {
					croppedBitmap.setPixel(toX, toY, 0);
				} else {
					croppedBitmap.setPixel(toX, toY, pixel);
				}
				toX -= 1;
				fromX -= 1;
			}

			// The right scan restarts at the centre with a fresh flag, so the centre column is
			// written twice with the same result.
			boolean isBorderFoundR = false;
			fromX = fromCx;
			toX = toCx;
			while (fromX < mergedBitmap.getWidth() && toX < croppedBitmap.getWidth()) {
				int pixel = mergedBitmap.getPixel(fromX, fromY);
				if ((Color.red(pixel) == 234) && (Color.green(pixel) == 157) && (Color.blue(pixel) == 33)) {
					isBorderFoundR = true;
					croppedBitmap.setPixel(toX, toY, 0);
				} else if (isBorderFoundR) {
					croppedBitmap.setPixel(toX, toY, 0);
				} else {
					croppedBitmap.setPixel(toX, toY, pixel);
				}

				toX += 1;
				fromX += 1;
			}

			// This check runs after the row is written, so a row whose centre pixel is the marker
			// is cleared by the fill below, along with every row above it.
			int pixel = mergedBitmap.getPixel(fromCx, fromY);
			
			if ((Color.red(pixel) == 234) &&
					(Color.green(pixel) == 157) &&
					(Color.blue(pixel) == 33)) {
				for (int i = toY; i >= 0; i--) {
					for (int j = 0; j < croppedBitmap.getWidth(); j++) {
						croppedBitmap.setPixel(j, i, 0);
					}
				}
				break;
			}

			fromY -= deltaY;
			toY -= deltaY;
		}

		// The downward pass restarts at the centre row, which the upward pass has already written,
		// and handles the rows below in the same way.
		fromY = fromCy;
		toY = toCy;
		deltaY = 1;
		while (fromY < mergedBitmap.getHeight() && toY < croppedBitmap.getHeight()) {
			boolean isBorderFoundL = false;
			int fromX = fromCx;
			int toX = toCx;

			while (fromX >= 0 && toX >= 0) {
				int pixel = mergedBitmap.getPixel(fromX, fromY);

				if ((Color.red(pixel) == 234) && (Color.green(pixel) == 157) && (Color.blue(pixel) == 33)) {
					isBorderFoundL = true;
					croppedBitmap.setPixel(toX, toY, 0);
				} else if (isBorderFoundL) {
					croppedBitmap.setPixel(toX, toY, 0);
				} else {
					croppedBitmap.setPixel(toX, toY, pixel);
				}
				toX -= 1;
				fromX -= 1;
			}

			boolean isBorderFoundR = false;
			fromX = fromCx;
			toX = toCx;

			while (fromX < mergedBitmap.getWidth() && toX < croppedBitmap.getWidth()) {				
				int pixel = mergedBitmap.getPixel(fromX, fromY);


				if ((Color.red(pixel) == 234) && (Color.green(pixel) == 157) && (Color.blue(pixel) == 33)) {
					isBorderFoundR = true;
					croppedBitmap.setPixel(toX, toY, 0);
				} else if (isBorderFoundR) {
					croppedBitmap.setPixel(toX, toY, 0);
				} else {
					croppedBitmap.setPixel(toX, toY, pixel);
				}

				toX += 1;
				fromX += 1;
			}

			int pixel = mergedBitmap.getPixel(fromCx, fromY);

			if ((Color.red(pixel) == 234) &&
					(Color.green(pixel) == 157) &&
					(Color.blue(pixel) == 33)) {
				for (int i = toY; i < croppedBitmap.getHeight(); i++) {
					for (int j = 0; j < croppedBitmap.getWidth(); j++) {
						croppedBitmap.setPixel(j, i, 0);
					}
				} 
				break;
			}

			fromY += deltaY;
			toY += deltaY;
		}

		// This frees the pixel memory of both inputs and of the intermediate merge; only
		// croppedBitmap survives.
		background.recycle();
		foreground.recycle();
		mergedBitmap.recycle();
		return croppedBitmap;
	}
}
