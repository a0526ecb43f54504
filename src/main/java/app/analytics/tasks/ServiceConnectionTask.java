/*
 * Runnable that, when run, passes the owner's connections and one component name to
 * ServiceConnections.disconnect to drop that component's connection.
 */
package app.analytics.tasks;

import android.content.ComponentName;

public final class ServiceConnectionTask implements Runnable {
    public final ServiceConnectionOwner owner;
    public final ComponentName componentName;

    public ServiceConnectionTask(ServiceConnectionOwner owner, ComponentName componentName) {
        this.owner = owner;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ServiceConnections.disconnect(owner.connections, componentName);
    }
}
