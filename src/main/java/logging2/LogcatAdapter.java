package logging2;

import androidx.collection.DebugFlags;

/**
 * Log sink that forwards messages to {@link LogDispatcher}.
 */
public final class LogcatAdapter implements LogSink {
    @Override
    public void log(int level, String tag,
                    String subTags, String message, Throwable throwable) {

        try {
            // subTags is dropped. An empty string is always passed in its place.
            LogDispatcher.log(level, tag, "", message, throwable);
        } catch (Exception ignored) {
            // Failures while logging are ignored
        }
    }

    @Override
    public boolean isLoggable(int level) {
        // The level is ignored, so only the global debug flag decides.
        return DebugFlags.loggingEnabled;
    }
}
