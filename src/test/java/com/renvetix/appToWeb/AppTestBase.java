/*
 * Gives each app test a key store provider and a server used as proxy, stopped after the test,
 * plus launch and wait helpers over Robolectric.
 */
package com.renvetix.appToWeb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.security.Security;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.AndroidKeyStoreProvider;
import stubs.AppServer;

/** The host's part for the app's tests: keystore stand-in, server replacement, launch and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected AppServer server;

	@Before
	public void startHost() throws Exception {
		Security.addProvider(new AndroidKeyStoreProvider());
		server = new AppServer().useAsProxy();
	}

	@After
	public void stopHost() {
		server.stop();
	}

	protected static MainActivity launch(Intent intent) throws Exception {
		// setup() takes the activity through create to resumed and visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		finishTasks();
		return activity;
	}

	/** Waits for the app's AsyncTasks, then runs what they posted to the main looper. */
	protected static void finishTasks() throws Exception {
		FutureTask<Void> done = new FutureTask<>(() -> null);
		// The serial executor runs tasks one at a time in order, so this empty task ends only
		// after every task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		// A wait past 30 seconds throws TimeoutException and fails the test.
		done.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lastUrl(MainActivity activity) {
		return shadowOf(activity.webView).getLastLoadedUrl();
	}
}
