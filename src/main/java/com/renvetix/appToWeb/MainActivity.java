/*
 * Hosts a bundled HTML app in a WebView, gives its pages a JavaScript bridge, and sets up banner
 * and native video ads around it. onCreate starts the ads SDK, schedules the banner load, stores
 * any shared plain text in a static field, and starts a one-time background registration. It then
 * configures the WebView and loads the local index page. The static instance field lets the
 * registration task and the popup handler reach the activity. Registration creates an app id and a
 * key, stores the key AES-encrypted locally and sends it RSA-encrypted, then saves the id only
 * when the server answers SUCC.
 */
package com.renvetix.appToWeb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.ads.AdManager;
import app.web.ads.AppUtil;
import app.web.ads.BannerAdLoader;
import app.web.ads.EmptyCallback;
import app.web.ads.CryptoUtil;
import app.web.ads.MapTypeToken;
import app.web.ads.WebAppInterface;

import com.google.gson.Gson;

import b.b.b.b.a.f;
import b.b.b.b.g.a.sa2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class MainActivity extends Activity {
	public f adView;
	public WebView webView;
	public WebAppInterface webBridge;
	/**
	 * Set in onCreate and read by ResponseHandler and onCreateWindow; it refers to the most
	 * recently created activity.
	 */
	public static Activity instance;
	/**
	 * Static, so text from an earlier share stays while the process lives if a later launch
	 * carries none.
	 */
	public static String sharedText;
	public final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;

		EmptyCallback initListener = new EmptyCallback();

		sa2.a().a(this, null, initListener);

		AdManager.bannerLayout = findViewById(R.id.ad_view_container);
		// Posted to the container, so the loader runs on a later turn of the UI thread instead of
		// inside onCreate.
		AdManager.bannerLayout.post(new BannerAdLoader(this));

		AdManager.loadNativeVideoAd(this);

		Intent action = getIntent();
		// Only text/plain intents are read; any other type leaves sharedText unchanged.
		if (action != null && "text/plain".equals(action.getType())) {
			Bundle bundle = action.getExtras();
			if (bundle != null) {
				sharedText = bundle.getString(Intent.EXTRA_TEXT);
			}
		}

		registerApp();

		webView = findViewById(R.id.activity_main_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowUniversalAccessFromFileURLs(true);
		settings.setSupportMultipleWindows(true);
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("MainActivity", "shouldOverrideUrlLoading:url:" + url);
				// A market link opens in a store app; when no app handles it, the WebView instead
				// loads the web store page built from the link's host and query.
				if (Uri.parse(url).getScheme().equals("market")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						view.getContext().startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						Uri uri = Uri.parse(url);
						view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
						return false;
					}
				}
				// Only the app's own pages stay in this WebView, which holds the bridge; others open outside it
				if (!url.startsWith("file:///android_asset/")) {
					try {
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// nothing opens this link
					}
					// Returns true even when no app could open the link, so the WebView never
					// loads it itself.
					return true;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// Each popup gets a new WebView handed back through the transport message; it is
				// not added to any layout.
				WebView newWebView = new WebView(instance);
				WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();
				return true;
			}
		});

		webBridge = new WebAppInterface(this, webView, handler);
		// Pages reach the bridge under the JavaScript name pelvidor.
		webView.addJavascriptInterface(webBridge, "pelvidor");

		webView.loadUrl("file:///android_asset/www/html/index/index.html");
	}

	public void closeAdVideo(View v) {
		webBridge.hideAdVideo();
	}

	public void exit(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// The default back handling is skipped; whether anything happens is left to the page's
		// MA.onBackPressed.
		webView.loadUrl("javascript:MA.onBackPressed();");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null-checked because nothing in this class assigns adView.
		if (adView != null)
			adView.a();
		if (webView != null)
			webView.destroy();
		Log.d("MainActivity", "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.adView != null)
			adView.b();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("MainActivity", "onResume");
		if (this.adView != null)
			adView.c();
	}

	public void registerApp() {
		new ResponseHandler().execute();
	}

	public static class ResponseHandler extends AsyncTask<String,String,Object> {
			@Override
			protected Object doInBackground(String... strings) {
				Log.d("ATW-", "registerApp-doInBackground");
				String appId = AppUtil.getPreference(instance, "appId");
				// Registration runs only while no appId is stored, so a failed or non-SUCC attempt
				// is retried on the next launch.
				if (appId == null || appId.isEmpty()) {
					try {
						CryptoUtil.generateSecretKey("pelvidor");
						// 2. 비대칭 키 교환을 위해 앱ID 및 키 생성 및 등록
						// 키 생성
						appId = UUID.randomUUID().toString().replaceAll("-", "");
						// Both values are random UUIDs with dashes removed, that is 32 hex
						// characters each.
						String key = UUID.randomUUID().toString().replaceAll("-", "");
						// 키 교환 (RSA)
						String publicKeyHex = "30819F300D06092A864886F70D010101050003818D0030818902818100829DDC3109382545D95E56E76C5DC708160D854F85DFB8BF22CA549E6D688581A3EEF79539619B311B4D18291C5D4B16DD558FF9ECA4A8CC9A039883DF23CEDB8A9FA60C3C73A9891DC81589365E7A3F9B5A17356ADBF04BB73444D09A0548A7AE58159B7104AC3005F06886491A52BEBE29B0081686270ADACB50552D23BB6B0203010001";
						SecretKey secretKey = CryptoUtil.loadSecretKey("pelvidor");
						// the AES-encrypted key is stored locally, the plain key is sent with the public key
						String encKey = key;
						// The 32-character key is 32 UTF-8 bytes, exactly two AES blocks, which
						// NoPadding requires.
						if (key != null && key.length() != 0) {
							byte[] plainTextBytes = key.getBytes("UTF-8");
							Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
							c.init(Cipher.ENCRYPT_MODE, secretKey);
							// The random IV chosen by init is saved as ivHex so the stored key can
							// later be decrypted.
							AppUtil.setPreference(instance, "ivHex", CryptoUtil.toHex(c.getIV()));
							byte[] encTextBytes = c.doFinal(plainTextBytes);
							encKey = CryptoUtil.toHex(encTextBytes);
						}
						AppUtil.setPreference(instance, "key", encKey);
						// The server receives the plain key RSA-encrypted under the embedded
						// public key, sent in the privateKey parameter.
						String rsaEncryptedKey = AppUtil.rsaEncrypt(publicKeyHex, key);
						Map<String, String> params = new HashMap<>();
						params.put("appId", appId);
						params.put("privateKey", rsaEncryptedKey);
						String response = AppUtil.post("http://register.example:8282/tmp-data/register", params, null);
						Map<String, String> result = new Gson().fromJson(response, new MapTypeToken(this).getType());
						// A missing code or any other value leaves appId unsaved, so registration
						// repeats on the next launch.
						if ("SUCC".equals(result.get("code"))) {
							AppUtil.setPreference(instance, "appId", appId);
						}
					} catch (Exception e) {
						// Any failure, including network, parse or cipher errors, is only logged
						// and leaves appId unset.
						e.printStackTrace();
						Log.e("ATW-" , e.getMessage() == null ? "NULL" : e.getMessage());
					}
				}


				// The task returns nothing, and no onPostExecute is defined to act on a result.
				return null;
			}
	}
}
