package app.analytics.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the service connections by component; the map may be swapped at any time.
 */
public final class ServiceConnectionOwner {
    public Map<ComponentName, ServiceConnection> connections = new HashMap<>();
}
