/*
 * Robolectric tests of the home screen. Launch loads the interstitial and warns when offline, and
 * the take-image button shows the interstitial before opening the grid. Back either asks twice
 * when offline or shows the promote dialog with its store links, and a gallery answer is stored in
 * ImageManager before the grid opens.
 */
package com.jalnovio.hijabfashionphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.jalnovio.hijabfashionphotoeditor.common.ImageManager;
import com.jalnovio.hijabfashionphotoeditor.json.HijabApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees being offline here.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	@Test
	public void launchShowsButtonAndLoadsInterstitial() {
		MainActivity main = AppFlow.launch();
		assertTrue(main.findViewById(R.id.buttonTakeImageActivity).isShown());
		assertTrue(((HijabApplication) main.getApplication()).getInterstitialAd().a());
		// Online, launch shows no toast; only the offline launch below does.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchOfflineSaysSo() {
		goOffline();
		AppFlow.launch();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void takeImageShowsInterstitialThenOpensGrid() {
		MainActivity main = AppFlow.launch();
		com.google.android.gms.ads.j interstitial = ((HijabApplication) main.getApplication()).getInterstitialAd();
		main.findViewById(R.id.buttonTakeImageActivity).performClick();
		// The click shows the loaded interstitial, which leaves a() false, and the grid is still
		// started.
		assertFalse(interstitial.a());
		assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// None loaded now: the grid opens at once.
		main.findViewById(R.id.buttonTakeImageActivity).performClick();
		assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOfflineExitsOnSecondPress() {
		goOffline();
		MainActivity main = AppFlow.launch();
		// The first press only shows a toast and the activity stays; the second press finishes it.
		main.onBackPressed();
		assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnlineShowsPromoteDialog() {
		MainActivity main = AppFlow.launch();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Title and subtitle must come from the string resources.
		assertEquals(main.getString(R.string.title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(main.getString(R.string.subtitle), ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());
		Uri store = Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName());
		// Both the promote image and the download button start the same ACTION_VIEW for the store
		// page, since DownloadClickListener only extends PromoteClickListener.
		for (int id : new int[] { R.id.img_promote, R.id.dialog_download }) {
			dialog.findViewById(id).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(store, intent.getData());
		}
		// The close control dismisses the dialog and also finishes the activity.
		dialog.findViewById(R.id.xClick).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void pickedImageIsKeptAndGridOpens() throws Exception {
		MainActivity main = AppFlow.launch();
		// Request code 3 with a 640 by 480 blue PNG; onActivityResult is called directly, so no
		// request has to be started first.
		shadowOf(main).callOnActivityResult(3, Activity.RESULT_OK, AppFlow.pickedImage(main, 640, 480, Color.BLUE));
		// ImageManager has no getter for image, so reflection reads the private field from the
		// shared instance.
		Field image = ImageManager.class.getDeclaredField("image");
		image.setAccessible(true);
		Bitmap kept = (Bitmap) image.get(ImageManager.getInstance());
		// Decoded at sample size 640 / 64.
		assertEquals(640 / (640 / 64), kept.getWidth());
		assertEquals(Color.BLUE, kept.getPixel(20, 15));
		assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A provider without a file path.
		shadowOf(main).callOnActivityResult(3, Activity.RESULT_OK, AppFlow.picked(main, null));
		assertNull(image.get(ImageManager.getInstance()));
		assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
