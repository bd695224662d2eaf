/*
 * Lets the user pick a man or woman photo from the gallery, fit it in a crop dialog, then drag,
 * pinch and twist it beneath a translucent frame chosen on the grid screen. The composed
 * FrameLayout can then be exported as a JPEG to save, set as or share. The static mode written in
 * onActivityResult decides which bitmap showCropDialog loads and which of the two matrices onTouch
 * edits. ImageManager carries the bitmaps and the selected frame position between screens. Each
 * touch gesture rebuilds the live matrix from a saved copy, so moves replace rather than stack.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnovio.hijabfashionphotoeditor.common.BaseActivity;
import com.jalnovio.hijabfashionphotoeditor.common.ImageManager;
import com.jalnovio.hijabfashionphotoeditor.data.CategoryImages;
import com.jalnovio.hijabfashionphotoeditor.gesture.MoveDetector;
import com.jalnovio.hijabfashionphotoeditor.gesture.RotateGestureDetector;
import com.jalnovio.hijabfashionphotoeditor.json.HijabApplication;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Registered as the touch listener of the frame overlay in bindViews, so touches on the top layer
 * move the photo beneath it.
 */
public class EditorActivity extends BaseActivity implements View.OnTouchListener {

	// 0: no photo picked yet, 1: man photo, 2: woman photo
	static int mode = 0;
	AdView adView;
	ImageView cropImage, faceTemplate;
	int screenWidth, screenHeight;
	float scaledHeight, scaledWidth;
	ScaleGestureDetector scaleDetector;
	RotateGestureDetector rotationDetector;
	MoveDetector moveDetector;
	int faceWidth, faceHeight;
	int displayWidth, displayHeight;
	float deltaX, deltaY;
	ImageView activeView, womanImage, frameOverlay, manImage, nullImage;
	FrameLayout frameLayout;
	ImageManager imageManager;
	Dialog cropDialog;
	Bitmap sourceBitmap, scaledBitmap;
	/**
	 * Live and gesture-start transforms for each photo; the saved copy is taken on ACTION_DOWN and
	 * POINTER_DOWN, and every move rebuilds the live matrix from it.
	 */
	private Matrix womanMatrix = new Matrix();
	private Matrix manMatrix = new Matrix();
	private Matrix womanSavedMatrix = new Matrix();
	private Matrix manSavedMatrix = new Matrix();
	/**
	 * 0 ignores moves, TOUCH_STATE_PAN translates, TOUCH_STATE_ROTATE scales and rotates;
	 * ACTION_UP and ACTION_POINTER_UP reset it to 0.
	 */
	private int touchState = 0;
	private static final int TOUCH_STATE_PAN = 1;
	private static final int TOUCH_STATE_ROTATE = 2;
	int counter = 0;
	private PointF lastTouch = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing and angle captured at ACTION_POINTER_DOWN, the baselines for the pinch scale
	 * and the twist.
	 */
	private float startDistance = 1f, startAngle = 0;
	private float currentAngle = 0f;
	/**
	 * Only checked against null, as a flag that a second finger went down during this gesture; the
	 * coordinates stored in it are not read.
	 */
	private float[] touchPoints = null;
	/**
	 * Transform of the crop dialog image, reset to a uniform 0.8 scale each time showCropDialog
	 * opens.
	 */
	Matrix cropMatrix = new Matrix();
	float cropScale = 0.8f;
	float x = 0, y = 0, initialAngle = 0;
	private int[] categoryImages;
	private Button cropButton;
	// Written by the gesture listeners, read by MatrixTouchListener.
	float cropRotation = 0, cropOffsetX = 0, cropOffsetY = 0;

	/**
	 * Euclidean distance between the first two pointers, e.g. (0,0) and (30,40) give 50; the event
	 * must hold at least two pointers.
	 */
	private float spacing(MotionEvent ms) {
		float x = ms.getX(0) - ms.getX(1);
		float y = ms.getY(0) - ms.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Writes the centre of the first two pointers into the given point, which serves as the pinch
	 * pivot.
	 */
	private void midPoint(PointF point, MotionEvent ms) {
		float x1 = (ms.getX(0) + ms.getX(1)) / 2;
		float y1 = (ms.getY(0) + ms.getY(1)) / 2;
		point.set(x1, y1);
	}

	/**
	 * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180 from atan2;
	 * the difference between two calls is the twist applied in onTouch.
	 */
	private float rotation(MotionEvent ms) {
		double x = ms.getX(0) - ms.getX(1);
		double y = ms.getY(0) - ms.getY(1);
		double radians = Math.atan2(y, x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Needs categoryImages and imageManager set first, since the overlay shows the frame at the
	 * position the grid screen stored.
	 */
	private void bindViews() {

		nullImage = findViewById(R.id.imageNull);
		womanImage = findViewById(R.id.imageView);
		manImage = findViewById(R.id.imageView3);
		frameOverlay = findViewById(R.id.imageView2);
		// The overlay starts partly see-through (200 of 255) so the photo under it can be lined
		// up.
		frameOverlay.setAlpha(200);
		frameOverlay.setImageResource(categoryImages[imageManager.getSelectedPosition()]);
		frameLayout = findViewById(R.id.frame);
		frameOverlay.setOnTouchListener(this);
		com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f().a();
		adView = findViewById(R.id.adView);
		// The banner starts out hidden.
		adView.setVisibility(View.GONE);
		adView.a(adRequest);
		adView.setAdListener(new EditorAdListener(this));

	}

	/**
	 * Decodes the file shrunk so its longer side lands near 64 pixels or more. Only the bounds are
	 * read first, then the sample size is the longer side divided by 64. Example: 3000x4000 gives
	 * 4000/64 = 62, which BitmapFactory rounds down to 32, so the result is about 94x125. Sides
	 * under 128 give 0 or 1 and decode at full size. Returns null for a null path or an
	 * undecodable file.
	 */
	public Bitmap loadScaledBitmap(String path) {

		Bitmap bitmap = null;
		File file = path == null ? null : new File(path);

		if (file != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);

			// -1 in either bound means the header could not be decoded, so no second pass is
			// tried.
			if (options.outWidth == -1 || options.outHeight == -1) {
				return null;
			}

			int factor = options.outHeight > options.outWidth ? options.outHeight
					: options.outWidth;

			int sampleSize = factor / 64;
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;

			bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		}

		return bitmap;

	}

	/**
	 * Maps a gallery content Uri to a file path by reading the DATA column of the first row;
	 * getColumnIndexOrThrow throws if the provider lacks that column.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Builds the crop dialog around the photo chosen by mode, scaled so it covers the screen. It
	 * wires the crop button to SaveClickListener and the scale, rotate and move detectors, whose
	 * listeners drive cropImage.
	 */
	public void showCropDialog() {

		cropDialog = new Dialog(this);
		cropDialog.setTitle("Crop Image");
		cropDialog.setContentView(R.layout.activity_crop);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(cropDialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		cropDialog.getWindow().setAttributes(params);
		cropImage = cropDialog.findViewById(R.id.cp_img);
		faceTemplate = cropDialog
				.findViewById(R.id.cp_face_template);
		cropButton = cropDialog.findViewById(R.id.bt_crop);
		cropButton.setOnClickListener(new SaveClickListener(this));
		cropImage.setOnTouchListener(new MatrixTouchListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.face_oval);
		faceWidth = bitmap.getWidth();
		faceHeight = bitmap.getHeight();

		// On a 320x480 screen the face template is replaced by a 218x300 copy; on other screens
		// the layout's own template image is kept.
		if (screenWidth == 320 && screenHeight == 480) {
			faceWidth = 218;
			faceHeight = 300;
			Bitmap scaledFace = Bitmap.createScaledBitmap(bitmap, faceWidth,
					faceHeight, true);
			faceTemplate.setImageBitmap(scaledFace);
		}

		if (mode == 1) {
			sourceBitmap = imageManager.getManBitmap();
		} else {
			sourceBitmap = imageManager.getWomanBitmap();
		}

		// The larger of the two screen-to-bitmap ratios is used, so the scaled image covers the
		// screen and overflows in one direction. Example: screen 720x1280 and bitmap 360x480 give
		// 2.0 and 2.67, so the else branch scales to 960x1280.
		float downScaleX = (float) screenWidth / (float) sourceBitmap.getWidth();
		float downScaleY = (float) screenHeight
				/ (float) sourceBitmap.getHeight();
		float scaledWidth, scaledHeight;

		if (downScaleX > downScaleY) {
			scaledHeight = downScaleX * sourceBitmap.getHeight();
			scaledWidth = downScaleX * sourceBitmap.getWidth();
			scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap,
					(int) scaledWidth, (int) scaledHeight, true);
		} else {
			scaledHeight = downScaleY * sourceBitmap.getHeight();
			scaledWidth = downScaleY * sourceBitmap.getWidth();
			scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap,
					(int) scaledWidth, (int) scaledHeight, true);
		}

		// The locals shadow the fields; copying them here keeps the scaled size on the activity.
		this.scaledHeight = scaledHeight;
		this.scaledWidth = scaledWidth;
		cropImage.setImageBitmap(scaledBitmap);
		// cropMatrix is a field, so setScale replaces what an earlier opening left in it.
		cropMatrix.setScale(cropScale, cropScale);
		cropImage.setImageMatrix(cropMatrix);
		// Fresh detectors are made on each opening, each bound to a listener holding this
		// activity.
		scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener(this));
		rotationDetector = new RotateGestureDetector(getApplicationContext(),new RotationGestureListener(this));
		moveDetector = new MoveDetector(getApplicationContext(),new MoveGestureListener(this));
		cropDialog.show();

	}

	/**
	 * Opens a gallery picker with request code 3, which onActivityResult treats as the man photo;
	 * nothing happens if external storage is not mounted.
	 */
	public void addImageMen(View v) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			startActivityForResult(Intent.createChooser(intent,
					"Select Picture:"), 3);
		}
	}

	/**
	 * Same as addImageMen but with request code 4, the woman photo.
	 */
	public void addImageWoman(View v) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			startActivityForResult(Intent.createChooser(intent,
					"Select Picture:"), 4);
		}
	}

	/**
	 * Sends the frame button through the same back path as the system back key.
	 */
	public void frame(View v) {
		onBackPressed();
	}

	/**
	 * mode is set before showCropDialog so the dialog loads the right bitmap and onTouch later
	 * edits the right matrix. The bitmap is stored in ImageManager even when it is null; the
	 * dialog only opens for a decoded image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap selectedImage = null;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				mode = 1;
				selectedImage = loadScaledBitmap(getRealPathFromUri(data
						.getData()));
				imageManager.setManBitmap(selectedImage);
				if (selectedImage != null)
					showCropDialog();
				break;
			case 4:
				mode = 2;
				selectedImage = loadScaledBitmap(getRealPathFromUri(data
						.getData()));
				imageManager.setWomanBitmap(selectedImage);
				if (selectedImage != null)
					showCropDialog();
				break;
			}
		}

	}

	/**
	 * Either registers AdClosedListener on the application's interstitial object and hands off to
	 * it, or returns to GridViewActivity directly, clearing activities above it in the task.
	 */
	@Override
	public void onBackPressed() {
		HijabApplication app = (HijabApplication) getApplication();
		com.google.android.gms.ads.j interstitial = app.getInterstitialAd();
		if (interstitial.a()) {
			interstitial.a(new AdClosedListener(this));
			interstitial.b();
		} else {
			Intent i = new Intent(getApplicationContext(), GridViewActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			finish();
		}
	}

	/**
	 * Both branches end with the full frames array; the selected frame itself comes from
	 * ImageManager in bindViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editor);
		imageManager = ImageManager.getInstance();
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			categoryImages = CategoryImages.frames;
		} else {
			int selectedCat = bundle.getInt("SELECTEDCAT");
			categoryImages = CategoryImages.frames;
			List<int[]> catList = Arrays.asList(categoryImages);
			int currentIndex = catList.indexOf(selectedCat);
		}
		// Display size is recorded once here, apart from the screen size that showCropDialog reads
		// on each opening.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		bindViews();
	}

	/**
	 * Touches land on the overlay but move the photo under it: mode 0 moves nothing, mode 1 edits
	 * manMatrix and mode 2 edits womanMatrix through identical state machines. Returning true
	 * keeps the overlay receiving the rest of the gesture.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		activeView = null;

		if (mode == 0) {
			activeView = nullImage;
		} else if (mode == 1) {

			switch (e.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// The gesture start is saved so each move can rebuild the matrix from it.
				manSavedMatrix.set(manMatrix);
				lastTouch.set(e.getX(), e.getY());
				touchState = TOUCH_STATE_PAN;
				touchPoints = null;

				break;
			case MotionEvent.ACTION_MOVE:

				// Pan applies the total offset from the finger-down point to the saved matrix:
				// down at (100,100) and a move to (130,90) translate by (30,-10), however many
				// moves came between.
				if (touchState == TOUCH_STATE_PAN) {
					// The overlay is dimmed during a drag and restored to opaque on release.
					frameOverlay.setAlpha(200);
					manMatrix.set(manSavedMatrix);

					deltaX = e.getX() - lastTouch.x;
					deltaY = e.getY() - lastTouch.y;
					manMatrix.postTranslate(deltaX, deltaY);

				} else if (touchState == TOUCH_STATE_ROTATE) {
					frameOverlay.setAlpha(200);
					float newDistance = spacing(e);

					// Spacings of 10 pixels or less are skipped. Otherwise scale is the current
					// spacing over the starting one, e.g. 300/200 = 1.5 about the finger midpoint.
					if (newDistance > 10f) {

						manMatrix.set(manSavedMatrix);

						float scale = (newDistance / startDistance);
						manMatrix.postScale(scale, scale, midPoint.x,
								midPoint.y);

					}
					// Rotation pivots on the view's centre rather than the finger midpoint, by the
					// angle turned since POINTER_DOWN.
					if (touchPoints != null && e.getPointerCount() == 2) {

						currentAngle = rotation(e);
						float deltaAngle = currentAngle - startAngle;

						manMatrix.postRotate(deltaAngle,
								manImage.getMeasuredWidth() / 2,
								manImage.getMeasuredHeight() / 2);

					}
				}
				break;

			case MotionEvent.ACTION_UP:
				frameOverlay.setAlpha(255);
				touchState = 0;
				touchPoints = null;
				break;

			// A second finger switches to rotate only when the fingers are more than 10 pixels
			// apart; otherwise touchState stays as pan, yet the angle baseline is still recorded.
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = spacing(e);
				if (startDistance > 10f) {
					manSavedMatrix.set(manMatrix);
					midPoint(midPoint, e);
					touchState = TOUCH_STATE_ROTATE;

				}
				touchPoints = new float[4];
				touchPoints[0] = e.getX(0);
				touchPoints[1] = e.getX(1);
				touchPoints[2] = e.getY(0);
				touchPoints[3] = e.getY(1);

				startAngle = rotation(e);

				break;

			// Lifting either finger ends the whole gesture; moves are ignored until a fresh
			// ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				frameOverlay.setAlpha(255);
				touchState = 0;
				touchPoints = null;
				break;

			}

			// The matrix is pushed to the view after every event, even ones that changed nothing.
			manImage.setImageMatrix(manMatrix);
		} else if (mode == 2) {
			// Mirrors the mode 1 branch on the woman image and its matrices; a change to one
			// branch needs the same change in the other.
			switch (e.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				womanSavedMatrix.set(womanMatrix);
				lastTouch.set(e.getX(), e.getY());
				touchState = TOUCH_STATE_PAN;
				touchPoints = null;

				break;
			case MotionEvent.ACTION_MOVE:

				if (touchState == TOUCH_STATE_PAN) {
					frameOverlay.setAlpha(200);
					womanMatrix.set(womanSavedMatrix);

					deltaX = e.getX() - lastTouch.x;
					deltaY = e.getY() - lastTouch.y;
					womanMatrix.postTranslate(deltaX, deltaY);

				} else if (touchState == TOUCH_STATE_ROTATE) {
					frameOverlay.setAlpha(200);
					float newDistance = spacing(e);

					if (newDistance > 10f) {

						womanMatrix.set(womanSavedMatrix);

						float scale = (newDistance / startDistance);
						womanMatrix.postScale(scale, scale, midPoint.x,
								midPoint.y);

					}
					if (touchPoints != null && e.getPointerCount() == 2) {

						currentAngle = rotation(e);
						float deltaAngle = currentAngle - startAngle;

						womanMatrix.postRotate(deltaAngle,
								womanImage.getMeasuredWidth() / 2,
								womanImage.getMeasuredHeight() / 2);

					}
				}
				break;

			case MotionEvent.ACTION_UP:
				frameOverlay.setAlpha(255);
				touchState = 0;
				touchPoints = null;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = spacing(e);
				if (startDistance > 10f) {
					womanSavedMatrix.set(womanMatrix);
					midPoint(midPoint, e);
					touchState = TOUCH_STATE_ROTATE;

				}
				touchPoints = new float[4];
				touchPoints[0] = e.getX(0);
				touchPoints[1] = e.getX(1);
				touchPoints[2] = e.getY(0);
				touchPoints[3] = e.getY(1);

				startAngle = rotation(e);

				break;

			case MotionEvent.ACTION_POINTER_UP:
				frameOverlay.setAlpha(255);
				touchState = 0;
				touchPoints = null;
				break;

			}

			womanImage.setImageMatrix(womanMatrix);
		}

		return true;
	}

	/**
	 * Makes the overlay opaque, snapshots the FrameLayout drawing cache and writes it as a JPEG at
	 * quality 90 under an "sdcard/" folder named after the app. The file gets a random name from 0
	 * to 9999, and a file with the same name is overwritten.
	 */
	public void save(View v) {
		frameOverlay.setAlpha(255);
		frameLayout.setDrawingCacheEnabled(true);
		Bitmap b = frameLayout.getDrawingCache();
		File file = new File("sdcard/" + getResources().getString(R.string.app_name));
		file.mkdirs();
		int random = new Random().nextInt(10000);
		String fname = "" + random + ".jpg";
		File saveFile = new File(file, fname);

		String path = saveFile.getAbsolutePath();

		System.err.print("Path of saved image." + path);

		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(saveFile);
			b.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
			Toast.makeText(context, "save image...", Toast.LENGTH_LONG).show();
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			// A failed write is not handed to the media scanner.
			return;
		}

		// Indexes the new file so gallery apps can list it.
		MediaScannerConnection.scanFile(this, new String[] { saveFile.getPath() }, new String[] { "image/jpeg" }, null);
	}

	/**
	 * Takes the same snapshot as save but writes it in the external storage root as the app name
	 * plus a random number. It then offers the file through the system "Set Image As" chooser.
	 */
	public void set(View v)
	{
		frameOverlay.setAlpha(255);
		frameLayout.setDrawingCacheEnabled(true);
		Bitmap bm = frameLayout.getDrawingCache();

		File sdCardDirectory = Environment.getExternalStorageDirectory();
		File image = null;
		Random r = new Random();
		int random = r.nextInt(10000);
		image = new File(sdCardDirectory, getResources().getString(
				R.string.app_name)
				+ random + ".jpg");
		Log.d("alex path", "" + image.getAbsolutePath());
		Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
		setAsIntent.setType("image/jpg");
		// The JPEG is encoded in memory first, then written to the file in one call.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		try {
			image.createNewFile();
			FileOutputStream fout = new FileOutputStream(image);
			fout.write(bytes.toByteArray());
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Uri imageUri = Uri.fromFile(image);

		// setDataAndType replaces the type set earlier and adds the file Uri.
		setAsIntent.setDataAndType(imageUri, "image/jpg");
		setAsIntent.putExtra("mimeType", "image/jpg");

		startActivity(Intent.createChooser(setAsIntent, "Set Image As"));
		Log.d("img uri", ""+imageUri);
	}


	/**
	 * Like save but at quality 100 and without the media scan; it then sends the file Uri with a
	 * text naming the app and its store page.
	 */
	@SuppressWarnings("deprecation")
	public void share(View v) {
		frameOverlay.setAlpha(255);
		frameLayout.setDrawingCacheEnabled(true);
		Bitmap b = frameLayout.getDrawingCache();
		File file = new File("sdcard/" + getResources().getString(R.string.app_name));
		file.mkdirs();
		int random = new Random().nextInt(10000);
		String fname = "" + random + ".jpg";
		File saveFile = new File(file, fname);

		String path = saveFile.getAbsolutePath();

		System.err.print("Path of saved image." + path);

		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(saveFile);
			b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			// A failed write is not shared.
			return;
		}

		String appName = getResources().getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saveFile));
		intent.putExtra(Intent.EXTRA_TEXT, "I was using : " + appName
				+ "And get from : "
				+ Uri.parse("http://play.google.com/store/apps/details?id="
						+ getPackageName()));
		startActivity(Intent.createChooser(intent, "Share Image"));
	}
}
