package com.renvetix.appToWeb;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): launches MainActivity on the Robolectric host, with -Dtext as shared text when
 * given, and prints what the app did. Not a test: surefire runs it only when asked by name.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		String text = System.getProperty("text");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (text != null) {
			intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
		MainActivity activity = controller.get();
		System.out.println("WebView loaded: " + lastUrl(activity));
		controller.start().resume().visible();
		finishTasks();
		System.out.println("WebView ran:    " + lastUrl(activity));
		System.out.println("Stored appId:   " + activity.webBridge.getPreference("appId"));
		if (text != null) {
			System.out.println("Page init():    " + activity.webBridge.init());
			activity.webBridge.toWeb(text);
			finishTasks();
			System.out.println("WebView ran:    " + lastUrl(activity));
		}
	}
}
