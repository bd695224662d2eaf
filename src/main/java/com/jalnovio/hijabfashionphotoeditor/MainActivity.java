/*
 * Runs the start screen. On creation it shows the main menu layout, prepares the ad views and
 * shows a toast when offline. The take-image button opens GridViewActivity, either directly or
 * through the interstitial path. Back presses need a second press within two seconds to exit when
 * offline; when online they show a full-window promote dialog whose close image finishes the
 * activity. For request code 3 results it turns the picked image's content Uri into a file path
 * and a small sampled bitmap.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovio.hijabfashionphotoeditor.common.BaseActivity;
import com.jalnovio.hijabfashionphotoeditor.json.HijabApplication;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	Button takeImageButton;

	/**
	 * Set to the current activity at the very start of onCreate, before super.onCreate runs, so
	 * static code can reach the latest menu instance.
	 */
	public static MainActivity instance;

	/*	For Back Button Activity*/
	private static long lastBackPressTime = 0;

	private NativeExpressAdView adView;
	
	File frameDir;
	
	String packageName;
	/**
	 * Loaded from string resources in onCreate and shown as the exit dialog's heading and
	 * subheading.
	 */
	String title, subtitle;

	private void initViews() {
		takeImageButton = findViewById(R.id.buttonTakeImageActivity);
		com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f()
			.a();

			adView = findViewById(R.id.adView);
			adView.a(adRequest);
		
		// The activity handles the click itself; onClick switches on the view id.
		takeImageButton.setOnClickListener(this);

	}

	/**
	 * Returns null when the bounds pass reports -1 for either side, as for a missing or
	 * undecodable file, and for a null path. Otherwise it returns the file decoded at the sample
	 * size computed below.
	 */
	public Bitmap decodeSampledBitmap(String filePath) {
			
		
		if (filePath == null) return null;
		File imgFile = new File(filePath);
		Bitmap bitmapimage = null;

		BitmapFactory.Options optionsForGettingHeightAndWidth = new BitmapFactory.Options();
		optionsForGettingHeightAndWidth.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgFile.getPath(), optionsForGettingHeightAndWidth);
		if (optionsForGettingHeightAndWidth.outWidth == -1 || optionsForGettingHeightAndWidth.outHeight == -1);
		else {
			// The longer side picks the sample size, so portrait and landscape images with the
			// same dimensions are sampled alike.
			int originalSize = optionsForGettingHeightAndWidth.outHeight > optionsForGettingHeightAndWidth.outWidth ? optionsForGettingHeightAndWidth.outHeight
					: optionsForGettingHeightAndWidth.outWidth;

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// A 4000x3000 image gives inSampleSize 4000 / 64 = 62. Any image whose longer side is
			// under 64 pixels gives 0, which the decoder treats as 1, so it is decoded at full
			// size.
			bitmapOptions.inSampleSize = originalSize / 64;
			bitmapimage = BitmapFactory.decodeFile(imgFile.getPath(), bitmapOptions);
		}
		return bitmapimage;
	}

	@SuppressWarnings("deprecation")
	public String getPathFromUri(Uri contentUri){
		  String[] projection = {MediaStore.Images.Media.DATA};
		  // managedQuery ties the cursor's lifecycle to this activity, so it is not closed here;
		  // the first row's DATA column is taken as the file path.
		  Cursor cursor = managedQuery(contentUri, projection, null, null, null);
		  int column_index = cursor
		    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  cursor.moveToFirst();
		  return cursor.getString(column_index);
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		 boolean isAvailable = false;
		 // Returns true only when there is an active network and a Wi-Fi or mobile network is
		 // connected or connecting; an active network of any other type, such as Ethernet, gives
		 // false.
		 if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
				// Network is present and connected
				 NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				 NetworkInfo netInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				 boolean isMobileConn = netInfoMobile != null && netInfoMobile.isConnectedOrConnecting();
				 boolean isWifiConn = netInfo != null && netInfo.isConnectedOrConnecting();
				 if(!(isWifiConn || isMobileConn))
				 {
					  isAvailable = false;
				 }
				 else{
					  isAvailable = true;
				 }
				 
				 
		}
		 return isAvailable;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results with request code 3 are handled, and data must then carry the
		// picked image's Uri.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				

				case 3:
					Uri uri = data.getData();
				 	String path = getPathFromUri(uri);
					// The sampled bitmap, which is null for a null or unreadable path, goes into
					// imageHolder before GridViewActivity opens.
					Bitmap bitmap = decodeSampledBitmap(path);
					imageHolder.setImage(bitmap);
			
					Intent intent = new Intent(context,GridViewActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in,R.anim.out);
					break;
			}
		}
	}
@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		if (isNetworkAvailable(this) == false) {

			// A back press within 2000 ms of the previous one exits. Presses at 0 and 1500 ms
			// exit, but a second press at 2500 ms only shows the toast again.
			if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
				super.onBackPressed();
			} else {
				Toast.makeText(getBaseContext(), "Press Again To Exit",
						Toast.LENGTH_SHORT).show();
			}
			// Updated on every offline press, including the one that exits; the field is static,
			// so the timestamp carries across instances.
			lastBackPressTime = System.currentTimeMillis();
			
		} else {
			  Rect r = new Rect();

			 
			    Window window = getWindow();
			    window.getDecorView().getWindowVisibleDisplayFrame(r);
			 // Multiplying by 1f and casting back leaves the visible frame size unchanged, so the
			 // dialog layout is stretched to at least the whole visible window.
			 int width = (int) (r.width() * 1f);
			 int height = (int) (r.height() * 1f);
			//MY EXIT DIALOG
			LayoutInflater inflater = getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.promote_dialog, null);
			dialogLayout.setMinimumWidth(width);
			dialogLayout.setMinimumHeight(height);
			TextView mTitle = dialogLayout.findViewById(R.id.title);
			TextView mSubtitle = dialogLayout.findViewById(R.id.subtitle);
			ImageView promote = dialogLayout.findViewById(R.id.img_promote);
			ImageView close_dialog = dialogLayout.findViewById(R.id.xClick);
			ImageButton dialog_download = dialogLayout.findViewById(R.id.dialog_download);
			mTitle.setText(title);
			mSubtitle.setText(subtitle);
			// The promote image and the download button get their own listeners here. The close
			// image is wired only after create(), because its listener needs the dialog.
			promote.setOnClickListener(new PromoteClickListener(this));
			
			
			dialog_download.setOnClickListener(new DownloadClickListener(this));

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.DialogTheme);
			dialogBuilder.setView(dialogLayout);
			final AlertDialog dialog = dialogBuilder.create();
			


			close_dialog.setOnClickListener(new ExitDialogClickListener(this, dialog));

			dialog.show();
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
							
			case R.id.buttonTakeImageActivity:
				// When interstitial.a() returns true, a MainAdListener is attached and b() is
				// called, and the grid then opens from MainAdListener.b(). Otherwise the grid
				// opens here at once. The transition override runs on both branches.
				com.google.android.gms.ads.j interstitial = ((HijabApplication) getApplication()).getInterstitialAd();
				if(interstitial.a())
				{
					interstitial.a(new MainAdListener(this));
					interstitial.b();
				}else{
					Intent intent = new Intent(context,GridViewActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.in,R.anim.out);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		((HijabApplication) getApplication()).loadInterstitialAd();
		frameDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/FrameImages");
		// initViews runs after setContentView because it looks up views in that layout.
		initViews();
		if (isNetworkAvailable(this) == false) {
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
		} else {
			Log.d("detail", "is connected");
		}
		packageName = getPackageName();
		title = getResources().getString(R.string.title);
		subtitle =getResources().getString(R.string.subtitle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();		
	}
	
}
