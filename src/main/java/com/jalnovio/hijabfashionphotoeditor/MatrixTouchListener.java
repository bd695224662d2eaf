/*
 * Rebuilds EditorActivity's crop matrix on every touch. Each event goes first to the scale,
 * rotation and move detectors, and then the matrix scales the image, rotates it about its scaled
 * centre and translates that centre to cropOffsetX/Y.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class MatrixTouchListener implements View.OnTouchListener {
	final EditorActivity activity;

	MatrixTouchListener(EditorActivity editorActivity) {
		this.activity = editorActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.scaleDetector.onTouchEvent(event);
		activity.rotationDetector.onTouchEvent(event);
		activity.moveDetector.onTouchEvent(event);
		float scaledImageCenterX = ( activity.scaledWidth * activity.cropScale ) / 2;
		float scaledImageCenterY = ( activity.scaledHeight * activity.cropScale ) / 2;
		activity.cropMatrix.reset();
		activity.cropMatrix.postScale(activity.cropScale, activity.cropScale);
		activity.cropMatrix.postRotate(activity.cropRotation, scaledImageCenterX, scaledImageCenterY);
		// For example, scaledWidth 200 at cropScale 2 gives a centre x of 200; with cropOffsetX
		// 300 the image shifts by 100, so its centre sits at x 300.
		activity.cropMatrix.postTranslate(activity.cropOffsetX - scaledImageCenterX, activity.cropOffsetY - scaledImageCenterY);
		ImageView view = (ImageView) v;
		view.setImageMatrix(activity.cropMatrix);
		return true;
	}
}
