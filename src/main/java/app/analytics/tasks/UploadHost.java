package app.analytics.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current uploader; it may be swapped at any time.
 */
public final class UploadHost {
    public Uploader uploader = new Uploader();

    public static final class Uploader {
        public final List<String> queue = new ArrayList<>();
        public final List<String> sent = new ArrayList<>();

        /** Sends what is queued. */
        public void flush() {
            sent.addAll(queue);
            queue.clear();
        }
    }
}
