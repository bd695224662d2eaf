/*
 * Accumulates each rotation step into EditorActivity's cropRotation, which MatrixTouchListener
 * applies with postRotate.
 */
package com.jalnovio.hijabfashionphotoeditor;

class RotationGestureListener extends com.jalnovio.hijabfashionphotoeditor.gesture.SimpleOnRotateGestureListener {
	final EditorActivity activity;

	RotationGestureListener(EditorActivity editorActivity) {
		activity = editorActivity;
	}

	@Override
	public boolean onRotate(com.jalnovio.hijabfashionphotoeditor.gesture.RotateGestureDetector detector) {
		// The delta is subtracted rather than added, so the stored angle runs opposite to the
		// detector's sign.
		activity.cropRotation -= detector.getRotationDelta();
		return true;
	}
}
