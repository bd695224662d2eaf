/*
 * One j per process lives here: loadInterstitialAd replaces it with a new one built on this
 * Application and calls its a with new f().a(), and initAds does that only while none is held or
 * the held one's a() is false.
 */
package com.jalnovio.hijabfashionphotoeditor.json;

import android.app.Application;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;

/** Holds the app's one interstitial ad. */
public class HijabApplication extends Application {
	private j interstitialAd;

	public void loadInterstitialAd() {
		interstitialAd = new j(this);
		interstitialAd.a(new f().a());
	}

	public j getInterstitialAd() {
		return interstitialAd;
	}

	// A shown interstitial is no longer loaded, so a new one is requested for the next show.
	public void initAds() {
		if (interstitialAd == null || !interstitialAd.a()) {
			loadInterstitialAd();
		}
	}
}
