/*
 * Inflates a chosen native-ad template layout into this frame and fills its child views from one
 * native ad. The layout id comes from the template_type attribute, or the default template when it
 * is absent. The constructors that take attributes inflate it through initView, and
 * onFinishInflate then looks up the inner ad view. setNativeAd registers each asset view with that
 * ad view, then shows or hides each one depending on whether its asset is present, and only then
 * passes the ad itself.
 */
package com.pelvidor.android.ads.nativeadvancedtemplates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.b.b.b.a.q.j;
import b.b.b.b.g.a.m3;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView extends FrameLayout {
	public UnifiedNativeAdView adView;
	public int templateLayoutId;

	/**
	 * This constructor does not call initView, so no template is inflated and adView stays null.
	 */
	public NativeAdTemplateView(Context context) {
		super(context);
	}

	public NativeAdTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context, attrs);
	}

	public UnifiedNativeAdView getNativeAdView(){
		return adView;
	}

	public NativeAdTemplateView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.initView(context, attrs);
	}

	@SuppressLint("NewApi")
	public NativeAdTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.initView(context, attrs);
	}

	public final void initView(Context context, AttributeSet attrs) {
		Log.d("Ads", "NativeAdTemplateView:initView()");
		// Passing 0 for the default style attribute and resource means only values from the view's
		// XML tag and its style attribute are read.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NativeAdTemplateView, 0, 0);
		try{
			templateLayoutId = a.getResourceId(R.styleable.NativeAdTemplateView_template_type, R.layout.ad_native_template_view);
		} finally {
			// Recycled in finally so the TypedArray is released even if reading the resource id
			// throws.
			a.recycle();
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating in the constructor means the template's children already exist when
		// onFinishInflate searches them for the ad view.
		inflater.inflate(templateLayoutId, this);
	}

	/**
	 * Needs adView to be set, which only happens when this view was inflated from XML and the
	 * template contains the ad view id; otherwise the first call throws a NullPointerException.
	 */
	public void setNativeAd(j nativeAd){
		// The casts below assume the template uses a TextView, Button, ImageView and RatingBar for
		// these ids.
		this.adView.setMediaView(adView.findViewById(R.id.ad_media));
		this.adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		this.adView.setBodyView(adView.findViewById(R.id.ad_body));
		this.adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		this.adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		this.adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		this.adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) this.adView.getHeadlineView()).setText(nativeAd.e());
		this.adView.getMediaView().setMediaContent(nativeAd.f());

		// Missing text assets are made INVISIBLE so they keep their space and the layout does not
		// shift; a missing icon uses GONE instead, which frees its space.
		if (nativeAd.c() == null) {
			this.adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			this.adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) this.adView.getBodyView()).setText(nativeAd.c());
		}

		if (nativeAd.d() == null) {
			this.adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			this.adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) this.adView.getCallToActionView()).setText(nativeAd.d());
		}

		// The icon is read through a cast to m3, so any other ad type passed here throws a
		// ClassCastException.
		m3 icon = (m3) nativeAd;
		if (icon.c == null) {
			this.adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) this.adView.getIconView()).setImageDrawable(icon.c.b_4);
			this.adView.getIconView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.g() == null) {
			this.adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) this.adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
			this.adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.b() == null) {
			this.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) this.adView.getAdvertiserView()).setText(nativeAd.b());
			this.adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Called last, after every asset view is registered and filled.
		this.adView.setNativeAd(nativeAd);
	}

	/**
	 * Marks the view for redraw and requests a new layout pass, for example after setNativeAd
	 * changes visibilities.
	 */
	public void refresh(){
		this.invalidate();
		this.requestLayout();
	}

	public void onFinishInflate(){
		super.onFinishInflate();
		// adView is set only here; it stays null if the inflated template lacks this id.
		this.adView = findViewById(R.id.navtive_video_ad_view);
	}
}
