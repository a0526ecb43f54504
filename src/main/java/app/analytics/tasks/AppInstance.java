/*
 * Immutable holder of one app instance id, answered as is by its getter.
 */
package app.analytics.tasks;

public final class AppInstance {
    public final String appInstanceId;

    public AppInstance(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
