/*
 * Checks jobs that talk to the proxy server: registration on first launch and the codes toWeb
 * reports back to the page.
 */
package com.renvetix.appToWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;

public class ServerJobsTest extends AppTestBase {

	@Test
	public void firstLaunchRegistersOnce() throws Exception {
		MainActivity activity = launch(null);
		Map<String, ?> prefs = PreferenceManager.getDefaultSharedPreferences(activity).getAll();
		String appId = (String) prefs.get("appId");
		assertNotNull(appId);
		assertNotNull(prefs.get("ivHex"));
		// 64 hex digits, 32 bytes.
		assertTrue(((String) prefs.get("key")).matches("[0-9a-f]{64}"));
		// The server holds 256 hex digits, 128 bytes, for the new app id.
		assertTrue(server.apps.get(appId).matches("[0-9a-f]{256}"));

		server.apps.clear();
		// With appId stored, a second launch sends no registration.
		launch(null);
		assertTrue(server.apps.isEmpty());
		assertEquals(appId, activity.webBridge.getPreference("appId"));
	}

	@Test
	public void toWebAnswersTheStoredCode() throws Exception {
		MainActivity activity = launch(null);
		activity.webBridge.toWeb("a");
		finishTasks();
		// Keeps just the quoted code from the MA.onToWeb call.
		String first = lastUrl(activity).replaceAll("javascript:MA.onToWeb\\(\"(.*)\"\\);", "$1");
		activity.webBridge.toWeb("b");
		finishTasks();
		String second = lastUrl(activity).replaceAll("javascript:MA.onToWeb\\(\"(.*)\"\\);", "$1");
		assertNotEquals(first, second);
		// Each call gets its own code, under which the server holds the sent text.
		assertEquals("a", server.contents.get(first));
		assertEquals("b", server.contents.get(second));
	}

	@Test
	public void toWebFailures() throws Exception {
		MainActivity activity = launch(null);
		server.apps.clear();
		// The server no longer knows the app: ERR01.
		activity.webBridge.toWeb("a");
		finishTasks();
		assertEquals("javascript:MA.onToWebFail('ERR01');", lastUrl(activity));

		try (ServerSocket silent = new ServerSocket(0)) {
			// The proxy now points at a socket that accepts but never answers: ERR03.
			System.setProperty("http.proxyPort", Integer.toString(silent.getLocalPort()));
			activity.webBridge.toWeb("a");
			finishTasks();
		}
		assertEquals("javascript:MA.onToWebFail('ERR03');", lastUrl(activity));

		activity.webBridge.setPreference("key", null);
		// With the stored key removed: ERR02.
		activity.webBridge.toWeb("a");
		finishTasks();
		assertEquals("javascript:MA.onToWebFail('ERR02');", lastUrl(activity));
	}
}
