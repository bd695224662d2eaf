package com.jalnovio.hijabfashionphotoeditor;

import android.graphics.PointF;

import com.jalnovio.hijabfashionphotoeditor.gesture.MoveDetector;

class MoveGestureListener extends com.jalnovio.hijabfashionphotoeditor.gesture.SimpleOnMoveGestureListener {
	final EditorActivity activity;

	MoveGestureListener(EditorActivity editorActivity) {
		activity =editorActivity;
	}

	@Override
	public boolean onMove(MoveDetector detector) {
		PointF d = detector.getFocusDelta();
		// The focus delta accumulates as x into cropOffsetX and y into cropOffsetY.
		// MatrixTouchListener uses both as translation.
		activity.cropOffsetX +=  d.x;
		activity.cropOffsetY += d.y;
		return true;
	}

}
