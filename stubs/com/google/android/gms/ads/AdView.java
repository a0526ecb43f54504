/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.b.b.a.f;

public final class AdView extends f {
	public String adUnitId;
	public AdSize adSize;
	public AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Reports the load to the listener set by then, on the main thread. */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) adListener.onAdLoaded();
			}
		});
	}
}
