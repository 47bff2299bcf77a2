// Stands in for the crash-logging SDK's LoggerMode (not served); only the type is named here.
package logging.crash.core.config.mode.common;

public enum LoggerMode {
}
