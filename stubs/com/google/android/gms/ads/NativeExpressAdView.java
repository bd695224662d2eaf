// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it shows no ads
// and uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** Native ad view; requests like the banner. */
public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
