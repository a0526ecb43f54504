/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

public final class VideoOptions {
	public final boolean startMuted;

	public VideoOptions(Builder builder, Object unused) {
		this.startMuted = builder.a;
	}

	public static final class Builder {
		/** Start muted. */
		public boolean a = true;
	}
}
