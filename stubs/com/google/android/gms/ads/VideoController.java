/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import b.b.b.b.g.a.m3;

public final class VideoController {
	public m3 ad;

	/** Attaches the ad whose video this controls. */
	public void a(m3 ad) {
		this.ad = ad;
	}

	public boolean hasVideoContent() {
		return ad != null;
	}

	public boolean isCustomControlsEnabled() {
		return false;
	}

	/** The placeholder video plays once: the callbacks hear its end after its length. */
	public void setVideoLifecycleCallbacks(final VideoLifecycleCallbacks callbacks) {
		if (ad == null) return;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				callbacks.onVideoEnd();
			}
		}, m3.VIDEO_LENGTH_MS);
	}

	public abstract static class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}
}
