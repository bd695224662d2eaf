/*
 * Robolectric tests of the frame grid: it lays out one square thumbnail per entry, makes the
 * FrameImages/Cache folder and shows its banner; a pick starts the editor with the chosen
 * thumbnail's id, and back returns home.
 */
package com.jalnovio.hijabfashionphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.jalnovio.hijabfashionphotoeditor.data.CategoryImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameGridTest {

	@Test
	public void openShowsSquareThumbnailsFolderAndBanner() {
		GridViewActivity grid = AppFlow.openGrid();
		// The child count equals the array length, so all cells are laid out at once.
		assertEquals(CategoryImages.thumbnails.length, grid.gridView.getChildCount());
		View cell = grid.gridView.getChildAt(0);
		assertTrue(cell instanceof SquareImageView);
		assertTrue(cell.getWidth() > 0);
		assertEquals(cell.getWidth(), cell.getHeight());
		assertEquals(CategoryImages.thumbnails[2], shadowOf(((ImageView) grid.gridView.getChildAt(2)).getDrawable()).getCreatedFromResId());
		// Opening the grid creates the nested folder under external storage, with Cache inside
		// FrameImages.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FrameImages/Cache").isDirectory());
		assertEquals(View.VISIBLE, grid.bannerAd.getVisibility());
	}

	@Test
	public void pickOpensEditorWithThatFrame() {
		EditorActivity editor = AppFlow.openEditor(2);
		// The extra carries thumbnails[2], a drawable id rather than the position 2, and the
		// editor maps it to frames[2].
		assertEquals(CategoryImages.thumbnails[2], editor.getIntent().getIntExtra("SELECTEDCAT", 0));
		assertEquals(CategoryImages.frames[2], shadowOf(editor.frameOverlay.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backReturnsHome() {
		GridViewActivity grid = AppFlow.openGrid();
		grid.onBackPressed();
		Intent home = shadowOf(grid).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Back starts MainActivity with CLEAR_TOP and finishes the grid.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(grid.isFinishing());
	}
}
