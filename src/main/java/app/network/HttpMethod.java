package app.network;

/** The HTTP method of a {@link Request2}. */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
