/*
 * Checks MainActivity's WebView setup, the bridge methods, the back key, which URLs leave the
 * WebView, and new-window handling.
 */
package com.renvetix.appToWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

public class MainActivityTest extends AppTestBase {
	private static final String PAGE = "file:///android_asset/www/html/index/index.html";

	@Test
	public void launchShowsThePageWithTheBridge() throws Exception {
		// Only create, to check the state onCreate leaves.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		WebView webView = activity.findViewById(R.id.activity_main_webview);
		assertSame(activity.webView, webView);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The bridge is registered under the JavaScript name pelvidor, which the asset page calls.
		assertSame(activity.webBridge, shadowOf(webView).getJavascriptInterface("pelvidor"));
		assertEquals(PAGE, lastUrl(activity));
		try (InputStream page = activity.getAssets().open("www/html/index/index.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("pelvidor.toWeb"));
		}
		// Lets queued tasks finish before teardown.
		finishTasks();
	}

	@Test
	public void sharedTextReachesThePage() throws Exception {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hello \"web\"");
		MainActivity activity = launch(send);
		// init answers JSON holding the shared text with its quotes backslash-escaped.
		assertEquals("{\"actionSendText\":\"Hello \\\"web\\\"\"}", activity.webBridge.init());
	}

	@Test
	public void preferencesLastAcrossActivities() throws Exception {
		MainActivity activity = launch(null);
		activity.webBridge.setPreference("lang", "ko");
		// A second activity reads the value the first stored; an unknown key reads null.
		assertEquals("ko", launch(null).webBridge.getPreference("lang"));
		assertNull(activity.webBridge.getPreference("unknown"));
	}

	/** A device's WebView takes focus when asked; Robolectric's does nothing. */
	@Implements(WebView.class)
	public static class FocusableWebView extends ShadowWebView {
		@Implementation
		protected boolean requestFocus(int direction, Rect previouslyFocusedRect) {
			return true;
		}
	}

	/**
	 * The Config applies the focusable WebView shadow to this test alone.
	 */
	@Test
	@Config(shadows = FocusableWebView.class)
	public void bridgeHelpers() throws Exception {
		MainActivity activity = launch(null);
		// The default language is the device locale's language code.
		assertEquals(Locale.getDefault().getLanguage(), activity.webBridge.getDefaultLang());
		activity.webBridge.showToast("Sent");
		assertEquals("Sent", ShadowToast.getTextOfLatestToast());
		activity.webBridge.showSoftKeyboard();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// showSoftKeyboard leaves the soft input shown.
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		assertFalse(activity.isFinishing());
		activity.webBridge.exit();
		// exit finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyAsksThePage() throws Exception {
		MainActivity activity = launch(null);
		activity.onBackPressed();
		// Back is handed to the page as MA.onBackPressed and the activity keeps running.
		assertEquals("javascript:MA.onBackPressed();", lastUrl(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void marketLinksOpenTheStore() throws Exception {
		MainActivity activity = launch(null);
		WebView webView = activity.webView;
		String link = "market://details?id=com.example.app";
		// A market: link is taken from the WebView (true) and opened by an ACTION_VIEW intent with
		// the same URL.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(link, view.getDataString());
		// A web link outside the app is sent out the same way.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/"));
		assertEquals("http://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
		// The app's own page returns false, so the WebView loads it.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PAGE));

		// From here startActivity throws when no activity resolves the intent.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		// The link then stays in the WebView, rewritten to the store's web URL with the same id.
		assertEquals("http://play.google.com/store/apps/details?id=com.example.app", lastUrl(activity));
	}

	@Test
	public void newWindowsGetAWebView() throws Exception {
		MainActivity activity = launch(null);
		WebView.WebViewTransport transport = activity.webView.new WebViewTransport();
		Message message = Message.obtain(activity.handler, 1, transport);
		// onCreateWindow accepts the request and places a new WebView into the message's
		// transport.
		assertTrue(shadowOf(activity.webView).getWebChromeClient().onCreateWindow(activity.webView, false, true, message));
		assertNotNull(transport.getWebView());
	}
}
