/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
