/*
 * When a() is called, makes GridViewActivity's bannerAd visible and then defers to the superclass
 * a().
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.view.View;

class GridAdListener extends com.google.android.gms.ads.a_2{

	final GridViewActivity activity;
	
	GridAdListener(GridViewActivity gridViewActivity) {
		activity = gridViewActivity;
	}
	
	@Override
	public void a() {
		activity.bannerAd.setVisibility(View.VISIBLE);
		super.a();
	}
}
