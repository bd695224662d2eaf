/*
 * Unit tests that feed hand-built events straight to MoveDetector and RotateGestureDetector with
 * recording listeners, checking which events report and the signed values they give; no activity
 * is involved, so both detectors get a null Context.
 */
package com.jalnovio.hijabfashionphotoeditor;

import static com.jalnovio.hijabfashionphotoeditor.AppFlow.second;
import static com.jalnovio.hijabfashionphotoeditor.AppFlow.touch;
import static org.junit.Assert.assertEquals;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;

import com.jalnovio.hijabfashionphotoeditor.gesture.MoveDetector;
import com.jalnovio.hijabfashionphotoeditor.gesture.RotateGestureDetector;
import com.jalnovio.hijabfashionphotoeditor.gesture.SimpleOnMoveGestureListener;
import com.jalnovio.hijabfashionphotoeditor.gesture.SimpleOnRotateGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {

	@Test
	public void moveFollowsFocusWithoutJumpWhenFingersLandOrLift() {
		List<Float> moves = new ArrayList<>();
		MoveDetector detector = new MoveDetector(null, new SimpleOnMoveGestureListener() {
			@Override
			public boolean onMove(MoveDetector d) {
				moves.add(d.getFocusDelta().x);
				moves.add(d.getFocusDelta().y);
				return true;
			}
		});
		// The focus is (100,100), then (150,100) when the second finger lands, with no report; the
		// move to (160,104) reports (10,4). Lifting the second finger resets the focus to
		// (110,104) without a report, and the last move reports (5,0).
		detector.onTouchEvent(touch(ACTION_DOWN, 100, 100));
		detector.onTouchEvent(touch(second(ACTION_POINTER_DOWN), 100, 100, 200, 100));
		detector.onTouchEvent(touch(ACTION_MOVE, 110, 104, 210, 104));
		detector.onTouchEvent(touch(second(ACTION_POINTER_UP), 110, 104, 210, 104));
		detector.onTouchEvent(touch(ACTION_MOVE, 115, 104));
		assertEquals(List.of(10f, 4f, 5f, 0f), moves);
	}

	@Test
	public void rotationIsCounterClockwiseSignedTheShortWayOnlyWithTwoFingers() {
		List<Float> turns = new ArrayList<>();
		RotateGestureDetector detector = new RotateGestureDetector(null, new SimpleOnRotateGestureListener() {
			@Override
			public boolean onRotate(RotateGestureDetector d) {
				// Rounded to one decimal because the float angles are not exact.
				turns.add(Math.round(d.getRotationDelta() * 10) / 10f);
				return true;
			}
		});
		// A one-finger move reports nothing; the second finger then sets a baseline of about 179.4
		// degrees.
		detector.onTouchEvent(touch(ACTION_DOWN, 200, 100));
		detector.onTouchEvent(touch(ACTION_MOVE, 210, 100));
		detector.onTouchEvent(touch(second(ACTION_POINTER_DOWN), 200, 100, 100, 99));
		// The line turns across 180 degrees, counter-clockwise on the screen.
		detector.onTouchEvent(touch(ACTION_MOVE, 200, 100, 100, 101));
		// Then back clockwise, again across 180 degrees.
		detector.onTouchEvent(touch(ACTION_MOVE, 200, 100, 100, 0));
		// 179.4 to -179.4 is -358.9, folded to 1.1; -179.4 to 135 is 314.4, folded to -45.6.
		assertEquals(List.of(1.1f, -45.6f), turns);
	}
}
