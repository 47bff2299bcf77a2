package app.trace;

/** Shortens a stack trace (HeadTailTrimmer, ChainedTrimmer); ThrowableInfo trims each level with one. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
