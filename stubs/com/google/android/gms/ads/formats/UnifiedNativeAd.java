/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads.formats;

import b.b.b.b.a.q.j;

public abstract class UnifiedNativeAd implements j {
	/** Destroys the ad. */
	public abstract void a();

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}
}
