package app.analytics.tasks;

public final class ChainedRunTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final EventParams request;
    public final RequestParams context;

    public ChainedRunTask(TaskDispatcher dispatcher, EventParams request, RequestParams context) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.context = context;
    }

    @Override
    public final void run() {
        // Both calls happen in this order on the running thread: prepare first, then process.
        dispatcher.service.prepare();
        dispatcher.service.process(request, context);
    }
}
