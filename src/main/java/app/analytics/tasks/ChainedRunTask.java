/*
 * Runs the dispatcher's service in two steps, prepare and then process, for one stored pair of
 * event and request parameters, as a Runnable that can be queued.
 */
package app.analytics.tasks;

public final class ChainedRunTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final EventParams eventParams;
    public final RequestParams requestParams;

    public ChainedRunTask(TaskDispatcher dispatcher, EventParams eventParams, RequestParams requestParams) {
        this.dispatcher = dispatcher;
        this.eventParams = eventParams;
        this.requestParams = requestParams;
    }

    @Override
    public final void run() {
        // process is called only after prepare returns, so this order is kept.
        dispatcher.service.prepare();
        dispatcher.service.process(eventParams, requestParams);
    }
}
