package app.analytics.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;

import java.util.Map;

public final class ServiceConnections {
    /** Removes the component's connection and tells it that it is disconnected. */
    public static void disconnect(Map<ComponentName, ServiceConnection> connections, ComponentName componentName) {
        ServiceConnection connection = connections.remove(componentName);
        if (connection != null) {
            connection.onServiceDisconnected(componentName);
        }
    }
}
