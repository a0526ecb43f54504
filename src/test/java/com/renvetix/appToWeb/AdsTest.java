/*
 * Drives the banner and the native video ad through the web bridge, checking view visibility and
 * the javascript: URLs the WebView was last asked to load.
 */
package com.renvetix.appToWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.web.ads.AdManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.time.Duration;

import org.junit.Test;

public class AdsTest extends AppTestBase {

	@Test
	public void bannerShowsAndHides() throws Exception {
		MainActivity activity = launch(null);
		// After launch the banner sits in its container and reports loaded.
		assertSame(activity.findViewById(R.id.ad_view_container), AdManager.bannerView.getParent());
		assertTrue(AdManager.isBannerLoaded());
		int height = activity.webBridge.getAdmobBannerHeight();
		assertTrue(height >= 50);
		String loaded = "javascript:MA.onAdBannerLoaded(" + height + ");";
		// The page is told the banner height through MA.onAdBannerLoaded.
		assertEquals(loaded, lastUrl(activity));

		// Loading about:blank first makes the next check show that hiding sent the same loaded URL
		// again.
		activity.webView.loadUrl("about:blank");
		activity.webBridge.hideAdmobBanner();
		finishTasks();
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
		assertEquals(loaded, lastUrl(activity));

		activity.webBridge.showAdmobBanner();
		finishTasks();
		assertEquals(View.VISIBLE, AdManager.bannerView.getVisibility());
	}

	@Test
	public void nativeVideoAdShowsHidesAndReloadsAfterTheVideo() throws Exception {
		MainActivity activity = launch(null);
		UnifiedNativeAd ad = AdManager.nativeAd;
		TextView headline = activity.findViewById(R.id.native_ad_template).findViewById(R.id.ad_headline);
		// The template's headline view shows the text ad.e() answers.
		assertEquals(ad.e(), headline.getText().toString());
		ViewGroup area = activity.findViewById(R.id.ad_area_container);

		activity.webBridge.showAdVideo();
		finishTasks();
		assertEquals(View.VISIBLE, area.getVisibility());
		assertEquals("javascript:MA.onAdVideoShow(true);", lastUrl(activity));

		// Child 1 of the area hides it, tells the page, and keeps the same ad.
		area.getChildAt(1).performClick();
		finishTasks();
		assertEquals(View.GONE, area.getVisibility());
		assertEquals("javascript:MA.onAdVideoHide();", lastUrl(activity));
		assertSame(ad, AdManager.nativeAd);

		// Advances the main looper clock 15 seconds before hiding and showing again; the page then
		// gets false and a new ad object is in place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		activity.webBridge.hideAdVideo();
		shadowOf(Looper.getMainLooper()).runOneTask();
		activity.webBridge.showAdVideo();
		finishTasks();
		assertEquals("javascript:MA.onAdVideoShow(false);", lastUrl(activity));
		assertNotSame(ad, AdManager.nativeAd);

		area.getChildAt(2).performClick();
		// Child 2 finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
