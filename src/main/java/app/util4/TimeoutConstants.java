/*
 * Holds a single boxed Long constant of 30, named as a timeout in seconds.
 */
package app.util4;

public final class TimeoutConstants {

    public static final Long DEFAULT_TIMEOUT_SECONDS = 30L;
}
