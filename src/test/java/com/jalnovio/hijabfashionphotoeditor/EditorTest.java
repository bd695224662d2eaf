/*
 * Robolectric tests of the editor screen, each starting from the editor opened on the first frame.
 * They cover picking a man or woman photo through the gallery, the crop dialog's gestures and
 * result, dragging the cropped photos under the frame, the save, set-as and share outputs, and
 * leaving through an interstitial back to the grid. The helpers answer the gallery request, send
 * single-finger drags and check the JPEG header and the chooser wrapper.
 */
package com.jalnovio.hijabfashionphotoeditor;

import static com.jalnovio.hijabfashionphotoeditor.AppFlow.second;
import static com.jalnovio.hijabfashionphotoeditor.AppFlow.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalnovio.hijabfashionphotoeditor.data.CategoryImages;
import com.jalnovio.hijabfashionphotoeditor.json.HijabApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * One colour throughout, so any pixel kept from the photo equals it and any dropped pixel
	 * reads as transparent.
	 */
	private static final int PHOTO = Color.rgb(20, 120, 200);
	private EditorActivity editor;

	/**
	 * mode is a static field, so it is reset before the editor is built.
	 */
	@Before
	public void openEditor() {
		// A fresh process: no photo picked yet.
		EditorActivity.mode = 0;
		// The save, set-as and share tests write images, so external storage is mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		editor = AppFlow.openEditor(0);
	}

	/** Taps the man or woman button, answers the gallery and returns the crop dialog. */
	private Dialog pick(String button, int requestCode) throws IOException {
		AppFlow.tap(editor, button);
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		Intent gallery = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		// receiveResult pairs the answer with the started request; idling the main looper then
		// runs the work the editor posts, so the dialog exists before it is fetched.
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, AppFlow.pickedImage(editor, 640, 320, PHOTO));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static void drag(View view, float dx, float dy) {
		// One finger goes from (100,100) to (100+dx,100+dy) in a single move, so the whole shift
		// arrives in one delta.
		view.dispatchTouchEvent(touch(ACTION_DOWN, 100, 100));
		view.dispatchTouchEvent(touch(ACTION_MOVE, 100 + dx, 100 + dy));
		view.dispatchTouchEvent(touch(ACTION_UP, 100 + dx, 100 + dy));
	}

	private static boolean isJpeg(File file) throws IOException {
		try (FileInputStream in = new FileInputStream(file)) {
			// A JPEG file starts with the bytes 0xFF 0xD8, which tells JPEG output apart from the
			// PNG the test picked.
			return in.read() == 0xFF && in.read() == 0xD8;
		}
	}

	/** The file of the chooser's inner intent, after checking the chooser's title and action. */
	private Intent chooser(String title, String action) {
		// Takes the next started intent, so it is called once per started chooser.
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, inner.getAction());
		return inner;
	}

	/**
	 * Opened at position 0, so the overlay shows frames[0], and neither photo slot has a drawable
	 * before a pick.
	 */
	@Test
	public void openShowsFrameOverEmptySlotsAndBanner() {
		assertEquals(CategoryImages.frames[0], shadowOf(editor.frameOverlay.getDrawable()).getCreatedFromResId());
		assertNull(editor.manImage.getDrawable());
		assertNull(editor.womanImage.getDrawable());
		assertEquals(View.VISIBLE, editor.adView.getVisibility());
	}

	@Test
	public void manPhotoOpensCropDialogCoveringScreenUnderOval() throws IOException {
		Dialog crop = pick("Man", 3);
		assertTrue(crop.isShowing());
		// Decoded at sample size 640 / 64.
		assertEquals(640 / (640 / 64), editor.imageManager.getManBitmap().getWidth());
		Bitmap shown = ((BitmapDrawable) editor.cropImage.getDrawable()).getBitmap();
		// At least as big as the screen both ways and equal to it one way: the photo is scaled
		// just enough to cover the screen.
		assertTrue(shown.getWidth() >= editor.screenWidth && shown.getHeight() >= editor.screenHeight);
		assertTrue(shown.getWidth() == editor.screenWidth || shown.getHeight() == editor.screenHeight);
		assertEquals(R.drawable.face_oval, shadowOf(editor.faceTemplate.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pinchTurnAndDragChangeCropMatrix() throws IOException {
		pick("Man", 3);
		ImageView photo = editor.cropImage;
		// Two fingers 200 apart at y 160 spread to 240 and then 280 apart, so the crop scale grows
		// with no turn yet.
		photo.dispatchTouchEvent(touch(ACTION_DOWN, 50, 160));
		photo.dispatchTouchEvent(touch(second(ACTION_POINTER_DOWN), 50, 160, 250, 160));
		photo.dispatchTouchEvent(touch(ACTION_MOVE, 30, 160, 270, 160));
		photo.dispatchTouchEvent(touch(ACTION_MOVE, 10, 160, 290, 160));
		assertTrue(editor.cropScale > 0.8f);
		float[] values = new float[9];
		photo.getImageMatrix().getValues(values);
		// With no turn the matrix holds only scale, so its x scale equals cropScale.
		assertEquals(editor.cropScale, values[Matrix.MSCALE_X], 0.001f);
		// The line between the fingers turns clockwise on the screen, and so does the photo.
		photo.dispatchTouchEvent(touch(ACTION_MOVE, 10, 120, 290, 200));
		// By the detector's counter-clockwise measure the line goes from 0 to about -15.9 degrees,
		// a clockwise turn; cropRotation must pass 10, and MSKEW_Y, the sine term of a clockwise
		// Matrix turn, must be positive.
		assertTrue(editor.cropRotation > 10);
		photo.getImageMatrix().getValues(values);
		assertTrue(values[Matrix.MSKEW_Y] > 0);
		photo.dispatchTouchEvent(touch(second(ACTION_POINTER_UP), 10, 120, 290, 200));
		photo.dispatchTouchEvent(touch(ACTION_UP, 10, 120));
		// Both fingers are up, so the single-finger drag that follows is a pure move: the offsets
		// grow by exactly (30,20) whatever the scale and turn.
		float x = editor.cropOffsetX, y = editor.cropOffsetY;
		drag(photo, 30, 20);
		assertEquals(x + 30, editor.cropOffsetX, 0.001f);
		assertEquals(y + 20, editor.cropOffsetY, 0.001f);
	}

	/**
	 * The crop comes out 218 by 300; the centre and (20,150) keep the photo colour, while the left
	 * edge, a corner and the top and bottom of the centre column are transparent, as outside an
	 * oval.
	 */
	@Test
	public void cropKeepsOnlyInsideOfOval() throws IOException {
		Dialog crop = pick("Man", 3);
		crop.findViewById(R.id.bt_crop).performClick();
		assertFalse(crop.isShowing());
		Bitmap face = ((BitmapDrawable) editor.manImage.getDrawable()).getBitmap();
		assertEquals(218, face.getWidth());
		assertEquals(300, face.getHeight());
		assertEquals(PHOTO, face.getPixel(109, 150));
		assertEquals(PHOTO, face.getPixel(20, 150));
		assertEquals(Color.TRANSPARENT, face.getPixel(1, 150));
		assertEquals(Color.TRANSPARENT, face.getPixel(2, 2));
		assertEquals(Color.TRANSPARENT, face.getPixel(109, 1));
		assertEquals(Color.TRANSPARENT, face.getPixel(109, 298));
		// No ring pixel in the centre column: the photo is kept to the crop's edges.
		Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		Bitmap ringless = FrameMerger.mergeAndCrop(photo, Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888), 218, 300);
		assertEquals(PHOTO, ringless.getPixel(109, 0));
		assertEquals(PHOTO, ringless.getPixel(109, 299));
	}

	/**
	 * Neither a null path nor a text file yields a decodable photo, so no dialog appears at any
	 * point in this test.
	 */
	@Test
	public void unreadablePickOpensNoCropDialog() throws IOException {
		File text = File.createTempFile("note", ".txt");
		// Each answer goes to a fresh Man request, fetched from the shadow's queue.
		for (Intent answer : new Intent[] { AppFlow.picked(editor, null), AppFlow.picked(editor, text.getPath()) }) {
			AppFlow.tap(editor, "Man");
			shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
		}
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Before any pick, a drag on the frame moves neither slot.
	 */
	@Test
	public void dragOnFrameMovesLastPickedPhoto() throws IOException {
		drag(editor.frameOverlay, 30, 20);
		assertTrue(editor.manImage.getImageMatrix().isIdentity());
		assertTrue(editor.womanImage.getImageMatrix().isIdentity());
		// Picking and cropping the man makes him the target, so the next drag lands wholly in his
		// translation.
		pick("Man", 3).findViewById(R.id.bt_crop).performClick();
		drag(editor.frameOverlay, 30, 20);
		float[] values = new float[9];
		editor.manImage.getImageMatrix().getValues(values);
		assertEquals(30, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(20, values[Matrix.MTRANS_Y], 0.001f);
		assertTrue(editor.womanImage.getImageMatrix().isIdentity());
		// After the woman pick only she moves, and the man keeps his 30.
		pick("Woman", 4).findViewById(R.id.bt_crop).performClick();
		drag(editor.frameOverlay, -10, 5);
		editor.womanImage.getImageMatrix().getValues(values);
		assertEquals(-10, values[Matrix.MTRANS_X], 0.001f);
		editor.manImage.getImageMatrix().getValues(values);
		assertEquals(30, values[Matrix.MTRANS_X], 0.001f);
	}

	/**
	 * Saving shows a toast and hands the file to the media scanner; the test expects JPEG content
	 * in a folder named after the app under the relative sdcard path.
	 */
	@Test
	public void saveWritesJpegAndScansIt() throws IOException {
		AppFlow.tap(editor, "Save");
		assertEquals("save image...", ShadowToast.getTextOfLatestToast());
		String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
		File saved = new File(path);
		assertEquals(new File("sdcard", editor.getString(R.string.app_name)), saved.getParentFile());
		assertTrue(isJpeg(saved));
	}

	@Test
	public void setAsWritesJpegAndOffersIt() throws IOException {
		// Set-as writes straight into external storage, under a name starting with the app name,
		// and offers the file through an ACTION_ATTACH_DATA chooser.
		AppFlow.tap(editor, "Set");
		Intent attach = chooser("Set Image As", Intent.ACTION_ATTACH_DATA);
		File image = new File(attach.getData().getPath());
		assertEquals(Environment.getExternalStorageDirectory(), image.getParentFile());
		assertTrue(image.getName().startsWith(editor.getString(R.string.app_name)));
		assertTrue(isJpeg(image));
	}

	@Test
	public void shareSendsJpegWithStoreLink() throws IOException {
		// Sharing sends the JPEG as EXTRA_STREAM with the store link in EXTRA_TEXT; here the
		// folder is compared in absolute form.
		AppFlow.tap(editor, "Share");
		Intent send = chooser("Share Image", Intent.ACTION_SEND);
		File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File("sdcard", editor.getString(R.string.app_name)).getAbsoluteFile(), image.getParentFile());
		assertTrue(isJpeg(image));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("http://play.google.com/store/apps/details?id=" + editor.getPackageName()));
	}

	private static void assertBackInGrid(EditorActivity from) {
		Intent grid = shadowOf(from).getNextStartedActivity();
		assertEquals(GridViewActivity.class.getName(), grid.getComponent().getClassName());
		// The mask checks only the CLEAR_TOP bit, so other flags may be set as well.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, grid.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(from.isFinishing());
	}

	@Test
	public void backShowsInterstitialThenGridAndFrameButtonOpensGridAtOnce() {
		// The interstitial is loaded when the editor opens; back shows it, after which a() is
		// false, and then the grid opens.
		com.google.android.gms.ads.j interstitial = ((HijabApplication) editor.getApplication()).getInterstitialAd();
		assertTrue(interstitial.a());
		editor.onBackPressed();
		assertFalse(interstitial.a());
		assertBackInGrid(editor);
		// None loaded now: the frame button goes to the grid at once.
		EditorActivity again = Robolectric.buildActivity(EditorActivity.class, editor.getIntent()).setup().get();
		AppFlow.tap(again, "Frame");
		assertBackInGrid(again);
	}
}
