// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad. A request loads it at once; showing it closes it at once. */
public class j {
	private boolean loaded;
	private a_2 listener;

	public j(Context context) {
	}

	public void a(d_2 request) {
		// Loads at once with no network call, unlike the SDK's asynchronous load.
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void a(a_2 adListener) {
		listener = adListener;
	}

	public void b() {
		loaded = false;
		if (listener != null) {
			listener.b();
		}
	}
}
