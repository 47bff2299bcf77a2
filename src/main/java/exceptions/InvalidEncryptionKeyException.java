/*
 * Checked exception for an encryption key that is not valid.
 */
package exceptions;

import channels.strings.StringConstants;

public final class InvalidEncryptionKeyException extends Exception {

    public InvalidEncryptionKeyException() {
        super("Encryption Key is not valid");
    }

    /**
     * The int argument is not used; the message always comes from
     * StringConstants.KEY_ERROR_MESSAGE.
     */
    public InvalidEncryptionKeyException(int i) {
        super(StringConstants.KEY_ERROR_MESSAGE);
    }
}
