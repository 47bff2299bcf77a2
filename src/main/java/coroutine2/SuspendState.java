/*
 * Declares three constants, in this order, naming whether a call suspended, resumed or is still
 * undecided.
 */
package coroutine2;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
