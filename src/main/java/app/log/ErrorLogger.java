package app.log;

import android.util.Log;

/**
 * Where the local cache and the event SDK report a failure they recover from: each one is written
 * to the log with its stack trace.
 */
public class ErrorLogger {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    protected ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void log(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error), error);
    }
}
