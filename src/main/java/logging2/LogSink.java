/*
 * Receiver contract: log records one entry, and isLoggable says whether a level is accepted.
 */
package logging2;

public interface LogSink {
    void log(int level, String tag, String subTags, String message,
             Throwable throwable);
    boolean isLoggable(int level);
}
