/*
 * Returns false by default, so MoveDetector reports events as unhandled unless onMove is
 * overridden.
 */
package com.jalnovio.hijabfashionphotoeditor.gesture;

/** Hears MoveDetector; override onMove. */
public class SimpleOnMoveGestureListener {
	public boolean onMove(MoveDetector detector) {
		return false;
	}
}
