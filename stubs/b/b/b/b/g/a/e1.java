/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class e1 {
	public final NativeAdOptions a;

	public e1(NativeAdOptions options) {
		this.a = options;
	}
}
