/*
 * Returns false by default, so RotateGestureDetector reports events unhandled unless onRotate is
 * overridden.
 */
package com.jalnovio.hijabfashionphotoeditor.gesture;

/** Hears RotateGestureDetector; override onRotate. */
public class SimpleOnRotateGestureListener {
	public boolean onRotate(RotateGestureDetector detector) {
		return false;
	}
}
