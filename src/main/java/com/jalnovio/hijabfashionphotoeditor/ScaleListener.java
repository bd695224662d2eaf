/*
 * Multiplies EditorActivity's cropScale by each pinch step's scale factor and keeps the result
 * between 0.1 and 10.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final EditorActivity activity;

	ScaleListener(EditorActivity editorActivity) {
		activity = editorActivity;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		activity.cropScale *= detector.getScaleFactor();
		// For example, 8 times a factor of 1.5 gives 12, which is clamped to 10.
		activity.cropScale = Math.max(0.1f, Math.min(activity.cropScale, 10.0f));
		return true;
	}
}
