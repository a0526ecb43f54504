/*
 * Holds shared ad state in static fields and loads a native ad, which may contain video, into the
 * activity's template view. loadNativeVideoAd clears the video flags, registers a loaded listener,
 * video options and a failure listener on one loader object, then builds an AdLoader and sends a
 * single request. When an ad arrives, it replaces any held ad and is shown in the template.
 * videoEnded is then set either at once or from the video-end callback, and the web bridge reads
 * it to decide whether to reload. The banner fields are shared with the banner loader, its
 * listener and the web bridge.
 */
package app.web.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import b.b.b.b.g.a.cb2;
import b.b.b.b.g.a.e1;
import b.b.b.b.g.a.k82;
import b.b.b.b.g.a.l72;
import b.b.b.b.g.a.r82;
import b.b.b.b.g.a.t9;
import b.b.b.b.g.a.v3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.renvetix.appToWeb.R;
import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;

import java.util.Objects;

public class AdManager {

	/**
	 * Set true by the banner listener when a banner loads and false when loading fails; the bridge
	 * shows or hides the banner only while it is true.
	 */
	public static boolean bannerLoaded;
	public static boolean videoLoaded;
	/**
	 * True once the current ad's video has finished, or as soon as an ad without video is bound;
	 * hideAdVideo loads a new ad only when this is set.
	 */
	public static boolean videoEnded;
	/**
	 * Only its visibility is used here, toggled by the bridge's banner show and hide calls after a
	 * null check.
	 */
	public static b.b.b.a.a.d_2 adContainer;
	public static FrameLayout bannerLayout;
	public static AdView bannerView;
	public static UnifiedNativeAd nativeAd;
	/**
	 * Written by BannerAdLoader from the ad size it builds for the measured width; 0 until that
	 * has run.
	 */
	public static int bannerHeight;

	public static int getBannerHeight() {
		Log.d("AdManger", "getBannerHeight:" + bannerHeight);
		return bannerHeight;
	}

	public static boolean isBannerLoaded() {
		Log.d("AdManger", "isLoadedBanner:" + bannerLoaded);
		return bannerLoaded;
	}

	public static boolean isVideoLoaded() {
		Log.d("AdManger", "isLoadedViedo:" + videoLoaded);
		return videoLoaded;
	}

	/**
	 * Clearing both flags first makes isVideoLoaded report false until the new ad arrives, so
	 * showAdVideo meanwhile tells the page there is no video.
	 */
	public static void loadNativeVideoAd(final Activity activity) {
		videoLoaded = false;
		videoEnded = false;
		Log.d("AdManager", "loadNativeVideoAd::::isLoaded[flase],isPossibleRefreshAd[false]:"
				+ activity.getString(R.string.native_ad_unit_id));
		String adUnitId = activity.getString(R.string.native_ad_unit_id);
		Objects.requireNonNull(activity, "context cannot be null");
		// Every registration below is made on this object, and its R0 result is handed to the
		// AdLoader constructor at the end.
		r82 adLoader = k82.j.b_4.a(activity, adUnitId, new t9());

		UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
				Log.d("AdManager", "onUnifiedNativeAdLoaded::::isLoaded[true]");

				videoLoaded = true;
				// An ad kept from an earlier load has a() called on it before its reference is
				// replaced, so this class holds one ad at a time.
				UnifiedNativeAd currentAd = nativeAd;
				if (currentAd != null) {
					currentAd.a();
				}

				nativeAd = loadedAd;
				// Assumes the activity layout contains native_ad_template; the view is made
				// visible and refreshed before the new ad is bound to it.
				NativeAdTemplateView adTemplateView = activity.findViewById(R.id.native_ad_template);
				adTemplateView.setVisibility(View.VISIBLE);
				adTemplateView.refresh();
				if (loadedAd != null) {
					adTemplateView.setNativeAd(loadedAd);
				}

				// When the ad has no media content the method returns here, leaving videoEnded
				// false, so hideAdVideo will not reload.
				MediaContent mediaContent = AdManager.nativeAd.f();
				if (mediaContent == null) {
					return;
				}

				cb2 content = (cb2) mediaContent;
				try {
					// A RemoteException is only logged, and the code below still reads the
					// controller held in the content object.
					if (content.a.getVideoController() != null) {
						content.b.a(content.a.getVideoController());
					}
				} catch (RemoteException e) {
					AppUtil.logError("Exception occurred while getting video controller", e);
				}

				VideoController vc = content.b;
				// With no video there is nothing to wait for, so videoEnded is set immediately;
				// with video it becomes true only in onVideoEnd.
				if (vc.hasVideoContent()) {
					Log.i("AdManager", "Ad contains VIDEO");
					Log.d("AdManager", "vc.isCustomControlsEnabled[" + vc.isCustomControlsEnabled() + "]");
					vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
						@Override
						public void onVideoEnd() {
							Log.d("AdManager", "onVideoEnd isPossibleRefreshAd[true]");
							videoEnded = true;
						}
					});
				} else {
					videoEnded = true;
				}
			}
		};

		try {
			adLoader.a(new v3(adLoadedListener));
		} catch (RemoteException e) {
			AppUtil.logWarning("Failed to add google native ad listener", e);
		}

		// The video options are wrapped in native ad options and registered on the loader; if
		// registration throws, the failure is only logged and loading goes on.
		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a = true;
		VideoOptions options = new VideoOptions(videoOptionsBuilder, null);
		NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
		nativeAdOptionsBuilder.e = options;
		NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();

		try {
			adLoader.a(new e1(nativeAdOptions));
		} catch (RemoteException e) {
			AppUtil.logWarning("Failed to specify native ad options", e);
		}

		// Load failures are only logged, so videoLoaded stays false and the bridge keeps reporting
		// no video.
		AdListener adListener = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("AdManager", "Failed to load native ad: " + errorCode);
			}
		};

		try {
			adLoader.b(new l72(adListener));
		} catch (RemoteException e) {
			AppUtil.logWarning("Failed to set AdListener.", e);
		}

		AdLoader builtLoader;
		try {
			builtLoader = new AdLoader(activity, adLoader.R0());
		} catch (RemoteException e) {
			AppUtil.logError("Failed to build AdLoader.", e);
			builtLoader = null;
		}

		// One request per call; its result arrives asynchronously in the loaded listener above.
		builtLoader.loadAd(new AdRequest.Builder().build());
	}
}
