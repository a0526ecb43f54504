/*
 * Keeps analytics state in memory: app instances by app id, each app's processed events in arrival
 * order, a prepared flag, and a logger whose warning sink writes to the Android log under the tag
 * AnalyticsService.
 */
package app.analytics.tasks;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory analytics service: app instances by app id, and the events processed for each app.
 */
public class AnalyticsService {
    public final Map<String, AppInstance> appInstances = new HashMap<>();
    public final Map<String, List<EventParams>> events = new HashMap<>();
    public final Logger logger = new Logger();
    public boolean prepared;

    public AppInstance getAppInstance(RequestParams request) {
        // Null when no instance is stored under the request's app id.
        return appInstances.get(request.appId);
    }

    public Logger getLogger() {
        return logger;
    }

    public void prepare() {
        prepared = true;
    }

    public void process(EventParams event, RequestParams request) {
        // Creates the app's list on its first event, then appends.
        events.computeIfAbsent(request.appId, appId -> new ArrayList<>()).add(event);
    }

    public static final class Logger {
        public final Sink warningSink = new Sink();
    }

    public static final class Sink {
        public void log(String message) {
            Log.w("AnalyticsService", message);
        }
    }
}
