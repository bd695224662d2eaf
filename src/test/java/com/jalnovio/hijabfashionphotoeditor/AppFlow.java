/*
 * Test helper that drives the app through its real screens with Robolectric: launch builds the
 * home activity, next picks up the intent an activity started and builds its target, and openGrid
 * and openEditor chain those steps; the rest fake gallery answers and touch events.
 */
package com.jalnovio.hijabfashionphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Moves through the app as a person does, for the tests. */
final class AppFlow {
	private AppFlow() {
	}

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Builds the activity that from started last, after checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started activity
		// can be fetched once; building from that intent passes its extras, such as the chosen
		// frame, on to the new activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static GridViewActivity openGrid() {
		MainActivity main = launch();
		main.findViewById(R.id.buttonTakeImageActivity).performClick();
		return next(main, GridViewActivity.class);
	}

	static EditorActivity openEditor(int position) {
		GridViewActivity grid = openGrid();
		// Passes a null view and uses the position as the id, as ImageGridAdapter.getItemId gives.
		grid.gridView.performItemClick(null, position, position);
		return next(grid, EditorActivity.class);
	}

	/** Clicks the first view whose text holds word. */
	static void tap(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches the word case-insensitively as part of the text, and get(0)
		// throws when nothing matches, so a wrong word fails the test.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** A gallery answer for activity: a content Uri whose DATA column points at a PNG of one colour. */
	static Intent pickedImage(Activity activity, int width, int height, int color) throws IOException {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect and the app decodes exactly the
			// one colour.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return picked(activity, file.getPath());
	}

	/** A gallery answer for activity whose DATA column holds path, which may be null. */
	static Intent picked(Activity activity, String path) {
		// Encoding the path into the Uri gives each path its own Uri, so the shadow resolver hands
		// back the matching cursor.
		Uri uri = Uri.parse("content://gallery/images/" + Uri.encode(path));
		// The cursor gives index 0 for every column name, claims a first row and returns path for
		// any column, so whichever column the app reads yields path.
		shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override
			public int getColumnIndexOrThrow(String column) {
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return path;
			}
		});
		return new Intent().setData(uri);
	}

	/** A touch event with one pointer a pair of coordinates. */
	static MotionEvent touch(int action, float... xy) {
		// Coordinates come in x,y pairs: touch(ACTION_MOVE, 10, 160, 290, 160) makes two pointers
		// with ids 0 and 1, and an odd trailing value is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Down and event times are 0, precision is 1, and the source marks the event as coming
		// from a touchscreen.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** The second finger landing or lifting. */
	static int second(int action) {
		// Puts pointer index 1 into the action's index bits; for ACTION_POINTER_DOWN, which is 5,
		// this gives 5 | 256 = 261.
		return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}
}
