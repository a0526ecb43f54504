/*
 * Runnable that asks the upload host's uploader to flush each time the task is run.
 */
package app.analytics.tasks;

public final class FlushTask implements Runnable {
    public final UploadHost host;
    public final boolean forceFlush;

    public FlushTask(UploadHost host, boolean forceFlush) {
        this.host = host;
        this.forceFlush = forceFlush;
    }

    @Override
    public final void run() {
        this.host.uploader.flush();
    }
}
