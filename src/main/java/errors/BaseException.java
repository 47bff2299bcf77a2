package errors;

/**
 * The base of the SDK's own failures (MessageException): an exception that carries a message.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
