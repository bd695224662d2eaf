/*
 * Saves the crop dialog's result. It snapshots the crop image view and the face template view
 * through their drawing caches, and FrameMerger merges and cuts them to faceWidth by faceHeight.
 * The result is stored as the man or woman bitmap according to mode and shown, and the dialog is
 * closed.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.graphics.Bitmap;
import android.view.View;

class SaveClickListener implements View.OnClickListener{

	final EditorActivity activity;
	
	SaveClickListener(EditorActivity editorActivity) {
		activity = editorActivity;
	}

	@Override
	public void onClick(View v) {
		// The caches are built before they are read and disabled afterwards. mergeAndCrop recycles
		// both cache bitmaps, so they cannot be used after that call.
		activity.cropImage.buildDrawingCache(true);
		activity.cropImage.setDrawingCacheEnabled(true);
		activity.faceTemplate.buildDrawingCache(true);
		activity.faceTemplate.setDrawingCacheEnabled(true);
		Bitmap b = null;
		
		if (activity.screenWidth == 320 && activity.screenHeight == 480) {
		b = FrameMerger.mergeAndCrop( activity.cropImage.getDrawingCache(true),
								activity.faceTemplate.getDrawingCache(true),
								activity.faceWidth, activity.faceHeight
							);
		} else {
		b = FrameMerger.mergeAndCrop( activity.cropImage.getDrawingCache(true),
								activity.faceTemplate.getDrawingCache(true),
								activity.faceWidth, activity.faceHeight
							);
		}

		activity.cropImage.setDrawingCacheEnabled(false);
		activity.faceTemplate.setDrawingCacheEnabled(false);

		// mode 1 selects the man slot; any other value selects the woman slot.
		if (EditorActivity.mode == 1) {
			activity.imageManager.setManBitmap(b);

			activity.manImage.setImageBitmap(activity.imageManager.getManBitmap());
		} else {
			activity.imageManager.setWomanBitmap(b);

			activity.womanImage.setImageBitmap(activity.imageManager.getWomanBitmap());
		}

		activity.cropDialog.dismiss();

		// The crop source bitmaps are recycled last, after the dialog closes, so they must be
		// loaded again before another crop.
		activity.sourceBitmap.recycle();
		activity.scaledBitmap.recycle();
	}
}
