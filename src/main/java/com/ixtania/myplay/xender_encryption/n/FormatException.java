package com.ixtania.myplay.xender_encryption.n;

/**
 * The data is not laid out as MP3 data: tag, audio, trailer.
 */
public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }
}
