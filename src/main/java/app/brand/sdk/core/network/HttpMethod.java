package app.brand.sdk.core.network;

/** The HTTP method of a brand hub request. */
public enum HttpMethod {
    GET, POST
}
