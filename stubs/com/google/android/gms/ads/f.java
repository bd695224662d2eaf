// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

/** Builder of ad requests. */
public class f {
	public d_2 a() {
		return new d_2();
	}
}
