/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import com.google.android.gms.ads.AdListener;

public final class l72 {
	public final AdListener a;

	public l72(AdListener listener) {
		this.a = listener;
	}
}
