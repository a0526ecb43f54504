/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import b.b.b.b.a.q.j;

/**
 * Setters only store the views and the ad in fields, whereas the Mobile Ads SDK registers them to
 * track clicks and impressions.
 */
public class UnifiedNativeAdView extends FrameLayout {
	public MediaView mediaView;
	public View headlineView;
	public View bodyView;
	public View callToActionView;
	public View iconView;
	public View starRatingView;
	public View advertiserView;
	public j nativeAd;

	public UnifiedNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaView(MediaView view) {
		mediaView = view;
	}

	public MediaView getMediaView() {
		return mediaView;
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public View getBodyView() {
		return bodyView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setIconView(View view) {
		iconView = view;
	}

	public View getIconView() {
		return iconView;
	}

	public void setStarRatingView(View view) {
		starRatingView = view;
	}

	public View getStarRatingView() {
		return starRatingView;
	}

	public void setAdvertiserView(View view) {
		advertiserView = view;
	}

	public View getAdvertiserView() {
		return advertiserView;
	}

	public void setNativeAd(j nativeAd) {
		this.nativeAd = nativeAd;
	}
}
