/*
 * Measures the angle of the line from the first to the second pointer on each two-finger event and
 * reports its change from the previous one; previousAngle is the baseline, cleared whenever the
 * pointer count changes so a new pair never turns from an old pair's angle.
 */
package com.jalnovio.hijabfashionphotoeditor.gesture;

import android.content.Context;
import android.view.MotionEvent;

/** Reports the turn of the line between two pointers while exactly two are down. */
public class RotateGestureDetector {
	private final SimpleOnRotateGestureListener listener;
	/**
	 * NaN means no baseline yet, so the next two-finger move only records one.
	 */
	private float previousAngle = Float.NaN;
	private float rotationDelta;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger sets the baseline at once; a third clears it, since exactly two are
			// needed.
			previousAngle = event.getPointerCount() == 2 ? angleOf(event) : Float.NaN;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 2) {
				float angle = angleOf(event);
				if (!Float.isNaN(previousAngle)) {
					// For (200,100) with (100,99), then with (100,101), the angle goes from about
					// 179.4 to -179.4, a raw difference of -358.9 that the next step brings to
					// 1.1.
					rotationDelta = angle - previousAngle;
					// The shorter way round, across the jump between 180 and -180.
					if (rotationDelta > 180) {
						rotationDelta -= 360;
					} else if (rotationDelta < -180) {
						rotationDelta += 360;
					}
					handled = listener.onRotate(this);
				}
				// Updated on every two-finger move, so the reported deltas add up to the total
				// turn.
				previousAngle = angle;
			}
			break;
		default:
			// Any other finger landing or lifting starts the pair afresh on the next move.
			previousAngle = Float.NaN;
		}
		return handled;
	}

	/** Degrees turned since the previous event, counter-clockwise on the screen positive. */
	public float getRotationDelta() {
		return rotationDelta;
	}

	/**
	 * Gives degrees between -180 and 180; pointers at (10,160) and (290,160) give 0, and at
	 * (10,120) and (290,200) about -15.9, a clockwise turn.
	 */
	private static float angleOf(MotionEvent event) {
		// Screen y grows downward, so it is negated to measure counter-clockwise.
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(1) - event.getX(0)));
	}
}
