/*
 * Base for the app's activities: context points at the activity itself once onCreate has run, and
 * imageHolder is the shared ImageManager instance.
 */
package com.jalnovio.hijabfashionphotoeditor.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class BaseActivity extends Activity {
	public Context context;
	protected ImageManager imageHolder = ImageManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context stays null until this line runs.
		context = this;
	}
}
