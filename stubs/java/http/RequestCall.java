package http;

/**
 * Stand-in for the Truecaller SDK's pending HTTP call (the SDK is not served; sign-in is not
 * rebuilt): the call a reply belongs to; no member is called.
 */
public interface RequestCall<T> {
}
