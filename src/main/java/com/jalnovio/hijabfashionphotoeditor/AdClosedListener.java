/*
 * When b() is called on it, takes the user from EditorActivity back to GridViewActivity: after the
 * superclass b() it starts the grid screen, plays the right-in/right-out animation, then finishes
 * the editor.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.content.Intent;

class AdClosedListener extends com.google.android.gms.ads.a_2 {
	final EditorActivity activity;
	AdClosedListener(EditorActivity editorActivity)
	{
		activity = editorActivity;
	}

	@Override
	public void b() {
		super.b();
	 	Intent intent = new Intent(activity.getApplicationContext(), GridViewActivity.class);
		// If a GridViewActivity is already in the task, the activities above it are closed instead
		// of a second copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    activity.startActivity(intent);
	    activity.overridePendingTransition(R.anim.rightin,R.anim.rightout);
	    activity.finish();
		
	}
}
