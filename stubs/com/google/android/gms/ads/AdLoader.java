/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.b.b.g.a.m3;
import b.b.b.b.g.a.r82;

public final class AdLoader {
	public final r82 loader;

	public AdLoader(Context context, r82 loader) {
		this.loader = loader;
	}

	/** Delivers one native ad to the loaded-listener, on the main thread. */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loader.loadedListener.a.onUnifiedNativeAdLoaded(new m3());
			}
		});
	}
}
