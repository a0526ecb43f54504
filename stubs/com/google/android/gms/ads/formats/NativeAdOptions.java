/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
	public final VideoOptions videoOptions;

	public NativeAdOptions(Builder builder) {
		this.videoOptions = builder.e;
	}

	public static final class Builder {
		public VideoOptions e;

		public NativeAdOptions build() {
			return new NativeAdOptions(this);
		}
	}
}
