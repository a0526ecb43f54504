/*
 * Banner listener that records success or failure in AdManager.bannerLoaded and, on success, has
 * the web bridge show the banner; the other callbacks only log.
 */
package app.web.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class AdMobListener extends AdListener {
	@Override
	public void onAdFailedToLoad(int errorCode) {
		AdManager.bannerLoaded = false;
		Log.d("ADMOB", "onAdFailedToLoad(" + errorCode + ")");
	}

	@Override
	public void onAdLoaded() {
		AdManager.bannerLoaded = true;
		// Uses the bridge instance stored by the WebAppInterface constructor.
		WebAppInterface.instance.showAdmobBanner();
		Log.d("ADMOB", "onAdLoaded");
	}

	@Override
	public void onAdClosed() {
		Log.d("ADMOB", "onAdClosed");
	}

	@Override
	public void onAdLeftApplication() {
		Log.d("ADMOB", "onAdLeftApplication");
	}

	@Override
	public void onAdOpened() {
		Log.d("ADMOB", "onAdOpened");
	}

	@Override
	public void onAdClicked() {
		Log.d("ADMOB", "onAdClicked");
	}
}
