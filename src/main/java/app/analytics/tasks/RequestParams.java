/*
 * Immutable request that names the app id the service keys both maps by.
 */
package app.analytics.tasks;

public final class RequestParams {
    public final String appId;

    public RequestParams(String appId) {
        this.appId = appId;
    }
}
