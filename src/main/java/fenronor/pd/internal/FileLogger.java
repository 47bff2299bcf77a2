package fenronor.pd.internal;

import fenronor.pd.service.ServiceLoggingSettings$LogType;

/** The service's status log lines; they go to the service log. */
public final class FileLogger {
    private FileLogger() {
    }

    public static void log(String line) {
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, line);
    }
}
