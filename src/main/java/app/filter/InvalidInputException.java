/*
 * Checked exception for an attribute value that does not fit its condition's data type.
 */
package app.filter;

public class InvalidInputException extends Exception {

    InvalidInputException(String message) {
        super(message);
    }
}
