/*
 * Tests four tasks against the in-memory analytics service, the upload host and the connection
 * owner; Robolectric captures Android log calls so ShadowLog can read the warning.
 */
package app.analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {

	@Test
	public void appInstanceIdOrNullWithAWarning() {
		AnalyticsService service = new AnalyticsService();
		service.appInstances.put("app", new AppInstance("instance-1"));
		// A stored app id gives its instance id.
		assertEquals("instance-1", new AppInstanceIdTask(service, new RequestParams("app")).call());

		// An unknown app id gives null plus a warning under the tag the service's sink logs with.
		assertNull(new AppInstanceIdTask(service, new RequestParams("other")).call());
		ShadowLog.LogItem warning = ShadowLog.getLogsForTag("AnalyticsService").get(0);
		assertEquals("App info was null when attempting to get app instance id", warning.msg);
	}

	@Test
	public void chainedRunPreparesThenProcesses() {
		AnalyticsService service = new AnalyticsService();
		EventParams event = new EventParams("open");
		// One run both marks the service prepared and records the event under the request's app
		// id.
		new ChainedRunTask(new TaskDispatcher(service), event, new RequestParams("app")).run();
		assertTrue(service.prepared);
		assertEquals(Arrays.asList(event), service.events.get("app"));
	}

	@Test
	public void flushUsesTheUploaderHeldAtRunTime() {
		UploadHost host = new UploadHost();
		// The task is made before the uploader is swapped; the asserts pass only if run flushes
		// the uploader the host holds at that moment.
		FlushTask task = new FlushTask(host, true);
		UploadHost.Uploader swapped = new UploadHost.Uploader();
		swapped.queue.add("event");
		host.uploader = swapped;
		task.run();
		assertEquals(Arrays.asList("event"), swapped.sent);
		assertTrue(swapped.queue.isEmpty());
	}

	@Test
	public void disconnectsTheComponentFromTheConnectionsHeldAtRunTime() {
		ServiceConnectionOwner owner = new ServiceConnectionOwner();
		ComponentName upload = new ComponentName("app", "Upload");
		ComponentName other = new ComponentName("app", "Other");
		// Likewise the connection map is replaced after the task is made.
		ServiceConnectionTask task = new ServiceConnectionTask(owner, upload);
		Connection uploadConnection = new Connection();
		owner.connections = new HashMap<>();
		owner.connections.put(upload, uploadConnection);
		owner.connections.put(other, new Connection());
		task.run();
		// Only the task's component is removed and told it is disconnected; the other entry stays.
		assertEquals(Arrays.asList(upload), uploadConnection.disconnected);
		assertEquals(1, owner.connections.size());
		assertTrue(owner.connections.containsKey(other));
	}

	private static final class Connection implements ServiceConnection {
		/**
		 * Records each component it is told has disconnected.
		 */
		final List<ComponentName> disconnected = new ArrayList<>();

		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		public void onServiceDisconnected(ComponentName name) {
			disconnected.add(name);
		}
	}
}
