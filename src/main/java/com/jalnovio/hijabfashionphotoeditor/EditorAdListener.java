/*
 * When a() is called, makes EditorActivity's adView visible and then passes on to the superclass
 * a().
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.view.View;

class EditorAdListener extends com.google.android.gms.ads.a_2{
	
	final EditorActivity activity;

	EditorAdListener(EditorActivity editorActivity) {
		activity = editorActivity;
	}

	@Override
	public void a() {
		activity.adView.setVisibility(View.VISIBLE);

		super.a();
	}
}
