// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

/** An ad request, built by f. */
public class d_2 {
}
