package app.network;

/** Reads the answer to a {@link Request2}; false means the answer is not a success. */
public interface ResponseParser {
    boolean parse(int code, String data) throws RequestException;
}
