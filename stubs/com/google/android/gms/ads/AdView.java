// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner view. A request reports a load to the listener on the main looper. */
public class AdView extends FrameLayout {
	private a_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always reports a load and fetches nothing, unlike the real AdView, which requests an ad over
	 * the network.
	 */
	public void a(d_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void setAdListener(a_2 adListener) {
		listener = adListener;
	}
}
