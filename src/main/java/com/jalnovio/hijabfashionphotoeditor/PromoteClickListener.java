/*
 * Builds an ACTION_VIEW intent for the store details page from the packageName field of
 * MainActivity and starts it from that activity, which the listener keeps in a final field.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the app's store page. */
class PromoteClickListener implements View.OnClickListener {

	final MainActivity activity;

	PromoteClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)));
	}
}
