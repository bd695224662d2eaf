/*
 * When b() is called, opens GridViewActivity from MainActivity's context. MainActivity.onClick
 * attaches it to the interstitial, so on that path the grid opens only from here.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.content.Intent;

class MainAdListener extends com.google.android.gms.ads.a_2 {

	final MainActivity activity;
	MainAdListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void b() {
		super.b();
		Intent intent = new Intent(activity.context, GridViewActivity.class);
		activity.startActivity(intent);
	}
}
