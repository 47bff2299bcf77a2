/*
 * Captures a throwable's localized message, class name and trimmed stack trace, then does the same
 * for its cause chain, building one linked ThrowableInfo per throwable.
 */
package app.trace;

public final class ThrowableInfo {

    /**
     * The maximum number of stack trace elements kept for a throwable.
     */
    static final int MAX_STACK_TRACE_SIZE = 1024;

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceTrimmer trimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        // The same trimmer runs at every level, so each cause's trace is capped separately.
        this.stackTrace = trimmer.trim(throwable.getStackTrace());
        Throwable t = throwable.getCause();
        // Recursion stops at the first throwable whose getCause returns null.
        this.cause = t != null ? new ThrowableInfo(t, trimmer) : null;
    }
}
