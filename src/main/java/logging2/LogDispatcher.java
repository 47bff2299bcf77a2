package logging2;

import android.util.Log;

/**
 * Writes one SDK log line to logcat at its level (LogLevels: 1 error, 2 warn, 3 info, 4 debug,
 * 5 verbose; 0 writes nothing), with the sub-tags before the message.
 */
public final class LogDispatcher {
    private LogDispatcher() {
    }

    public static void log(int level, String tag, String subTags, String message, Throwable throwable) {
        String text = subTags == null || subTags.isEmpty() ? message : subTags + " " + message;
        switch (level) {
            case 1:
                Log.e(tag, text, throwable);
                break;
            case 2:
                Log.w(tag, text, throwable);
                break;
            case 3:
                Log.i(tag, text, throwable);
                break;
            case 4:
                Log.d(tag, text, throwable);
                break;
            case 5:
                Log.v(tag, text, throwable);
                break;
            default:
                break;
        }
    }
}
