/*
 * Shortens an over-long stack trace by passing it through the given trimmers in order, each seeing
 * the previous result, and stopping once it fits within ThrowableInfo.MAX_STACK_TRACE_SIZE. If it
 * still does not fit, a HeadTailTrimmer cuts it to exactly that size.
 */
package app.trace;

public final class ChainedTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;

    public final HeadTailTrimmer fallback;

    public ChainedTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new HeadTailTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // A trace already within the limit comes back as the same array, untouched.
        if (stackTrace.length <= ThrowableInfo.MAX_STACK_TRACE_SIZE) {
            return stackTrace;
        }

        StackTraceElement[] trimmed = stackTrace;
        // A trimmer may shrink by any amount; later ones are skipped once the result fits.
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= ThrowableInfo.MAX_STACK_TRACE_SIZE) {
                // No need to trim any more
                break;
            }
            trimmed = trimmer.trim(trimmed);
        }

        if (trimmed.length > ThrowableInfo.MAX_STACK_TRACE_SIZE) {
            // If nothing else works, we just take the first and last frames
            trimmed = fallback.trim(trimmed);
        }
        return trimmed;
    }
}
