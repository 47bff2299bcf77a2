package app.push;

import java.io.IOException;

/**
 * media3's playback request controller under its R8 name (the class DispatchRunnable kind 0 names
 * unqualified): its listener hears of a request that failed, with the response's code and message
 * and the error, as the controller's ErrorTask posts it.
 */
public class PlaybackController {
    /** Hears of failed requests. */
    public interface Listener {
        void onError(PlaybackController controller, int code, String message, IOException error);
    }

    public final Listener listener;

    public PlaybackController(Listener listener) {
        this.listener = listener;
    }

    /** A failed request's report, posted to the controller's thread; this$0 is its controller. */
    public static class ErrorTask {
        public final PlaybackController this$0;

        public ErrorTask(PlaybackController controller) {
            this.this$0 = controller;
        }
    }
}
