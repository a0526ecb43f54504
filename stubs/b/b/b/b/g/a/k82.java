/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import android.content.Context;

public final class k82 {
	public static final k82 j = new k82();
	public final Factory b_4 = new Factory();

	public static final class Factory {
		/** A native ad loader for the ad unit. */
		public r82 a(Context context, String adUnitId, t9 adapterCreator) {
			return new r82(adUnitId);
		}
	}
}
