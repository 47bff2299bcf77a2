/*
 * Cuts a stack trace longer than MAX_STACK_TRACE_SIZE down to exactly that many frames, keeping
 * the first and last frames.
 */
package app.trace;

public final class HeadTailTrimmer implements StackTraceTrimmer {

    public final int maxSize;

    public HeadTailTrimmer() {
        this.maxSize = ThrowableInfo.MAX_STACK_TRACE_SIZE;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxSize) {
            return stackTrace;
        }
        // With 1024 this keeps 512 head and 512 tail frames, and an odd size gives the head the
        // extra one; a 3000-frame trace keeps indices 0–511 and 2488–2999.
        int tail = maxSize / 2;
        int head = maxSize - tail;

        StackTraceElement[] trimmed = new StackTraceElement[maxSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
