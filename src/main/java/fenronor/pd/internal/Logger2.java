package fenronor.pd.internal;

import fenronor.pd.service.ServiceLoggingSettings$LogType;

/** The service's log under the name the listeners use; it writes to ServiceLogger. */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void log(ServiceLoggingSettings$LogType type, Object... parts) {
        ServiceLogger.getInstance().log(type, parts);
    }
}
