package api;

/** A gamification request's reply that its parser could not read (ResponseParser.parse). */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
