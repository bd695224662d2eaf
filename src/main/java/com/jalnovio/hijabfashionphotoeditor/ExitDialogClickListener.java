/*
 * Handles a tap on the exit dialog's close image: it dismisses the dialog first, so the dialog is
 * not left attached to a finishing activity, and then finishes MainActivity.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {

	final MainActivity activity;
	final AlertDialog dialog;

	ExitDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog){
		activity = mainActivity;
		dialog = alertDialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
