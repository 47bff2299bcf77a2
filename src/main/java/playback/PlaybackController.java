package playback;

import api.ApiException;
import api.ResponseParser;

/**
 * One interface under two uses: it hears a CustomVideoView's pause and start (its
 * setVideoPlaybackListener), and, as countable.Countable's base, it is the gamification SDK's
 * reply parser (its responses implement Countable and are handed out as ResponseParser). Each
 * side leaves the other's members at these defaults.
 */
public interface PlaybackController extends ResponseParser {
    default void onPause() {
    }

    default void onStart() {
    }

    /** A video listener reads no reply. */
    @Override
    default boolean parse(int statusCode, String body) throws ApiException {
        return false;
    }

    /** The logger handle app.registry.LoggerHolder keeps for the app; its callers call no member of it. */
    interface Logger {
    }

    /** Makes the shared {@link Logger} (LoggerHolder.logger). */
    final class LoggerFactory {
        private LoggerFactory() {
        }

        public static Logger create() {
            return new Logger() {
            };
        }
    }
}
