/*
 * Fetches the app instance for the stored request parameters from the service and returns its id
 * as the Callable's result.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final AnalyticsService service;
    public final RequestParams requestParams;

    public AppInstanceIdTask(AnalyticsService service, RequestParams requestParams) {
        this.service = service;
        this.requestParams = requestParams;
    }

    @Override
    public final Object call() {
        AppInstance appInstance = this.service.getAppInstance(this.requestParams);
        // A missing instance is logged as a warning and yields null rather than an exception.
        if (appInstance == null) {
            this.service.getLogger().warningSink
                .log("App info was null when attempting to get app instance id");
            return null;
        }
        return appInstance.getAppInstanceId();
    }
}
