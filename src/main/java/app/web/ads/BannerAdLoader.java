package app.web.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renvetix.appToWeb.R;

public final class BannerAdLoader implements Runnable {
	public final Activity activity;

	@Override
	public void run() {
		AdManager.bannerView = new AdView(activity);
		AdManager.bannerView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id)); //광고 unit id 설정해주기
		AdManager.bannerLayout.removeAllViews();
		AdManager.bannerLayout.addView(AdManager.bannerView);// 생성된 배너를 해당 layout에다가 붙여주기

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		float density = metrics.density;
		float adWidthPixels = AdManager.bannerLayout.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = metrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / density);
		// Request a Google Mobile Ads SDK banner with the calculated
		// ad width.
		AdSize adSize = AdSize.a(activity, adWidth);
		AdManager.bannerView.setAdSize(adSize);// 광고 사이즈 설정
		AdManager.bannerHeight = adSize.b_4;
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.// 배너광고 가져오기 시작
		AdManager.bannerView.loadAd(adRequest);
		AdManager.bannerView.setAdListener(new AdMobListener());
	}

	public BannerAdLoader(Activity activity) {
		this.activity = activity;
	}
}
