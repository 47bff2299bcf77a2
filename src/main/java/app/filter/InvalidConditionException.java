/*
 * Checked exception for null filters or incomplete or malformed conditions, carrying a message.
 */
package app.filter;

public class InvalidConditionException extends Exception{

    InvalidConditionException(String message) {
        super(message);
    }
}
