/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class v3 {
	public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

	public v3(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
		this.a = listener;
	}
}
