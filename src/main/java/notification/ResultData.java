package notification;

/**
 * The result an operation hands to its ResultListener; no caller reads a member of it.
 */
public final class ResultData {
}
