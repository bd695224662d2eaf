// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

/** Ad listener: a() says an ad has loaded, b() that an ad was closed. */
public class a_2 {
	public void a() {
	}

	public void b() {
	}
}
