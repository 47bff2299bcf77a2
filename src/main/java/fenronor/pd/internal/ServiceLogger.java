package fenronor.pd.internal;

import fenronor.pd.service.ServiceLoggingSettings$LogType;

import android.util.Log;

/**
 * The parking service's log: each entry is its parts joined and written to the Android log under
 * its log type.
 */
public final class ServiceLogger {
    private static final ServiceLogger INSTANCE = new ServiceLogger();

    public static ServiceLogger getInstance() {
        return INSTANCE;
    }

    public void log(ServiceLoggingSettings$LogType type, Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        Log.i("pd." + type.name(), line.toString());
    }
}
