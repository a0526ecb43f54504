/*
 * Binds tasks to one analytics service, held in a final field.
 */
package app.analytics.tasks;

public final class TaskDispatcher {
    public final AnalyticsService service;

    public TaskDispatcher(AnalyticsService service) {
        this.service = service;
    }
}
