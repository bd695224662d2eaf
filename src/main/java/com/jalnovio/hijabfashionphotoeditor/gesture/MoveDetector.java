/*
 * Turns raw touch events into focus moves: each event's focus is computed, compared with the one
 * kept from the previous event, and the difference is handed to the listener through the shared
 * focusDelta.
 */
package com.jalnovio.hijabfashionphotoeditor.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/** Follows the focus, the mean of the pointers, and reports each move of it. */
public class MoveDetector {
	private final SimpleOnMoveGestureListener listener;
	private final PointF focusDelta = new PointF();
	/**
	 * Null before the first event, so the first ACTION_MOVE after construction only records a
	 * focus.
	 */
	private PointF focus;

	public MoveDetector(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		PointF current = focusOf(event);
		boolean handled = false;
		// A finger landing or lifting only sets the new focus, so that the focus does not jump.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && focus != null) {
			// focusDelta is one reused object, so a listener that keeps it must copy the values
			// before the next event.
			focusDelta.set(current.x - focus.x, current.y - focus.y);
			handled = listener.onMove(this);
		}
		// Set after every event, landings and liftings included, so the next move is measured from
		// the new set of pointers.
		focus = current;
		return handled;
	}

	/** The change of the focus since the previous event. */
	public PointF getFocusDelta() {
		return focusDelta;
	}

	private static PointF focusOf(MotionEvent event) {
		// On ACTION_POINTER_UP the lifting pointer is still in the event, so it is left out;
		// lifting the second of (110,104) and (210,104) gives a focus of (110,104), not (160,104).
		int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float sumX = 0, sumY = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				sumX += event.getX(i);
				sumY += event.getY(i);
				count++;
			}
		}
		return new PointF(sumX / count, sumY / count);
	}
}
