package com.ixtania.myplay.xender_encryption.n;

/**
 * The audio data could not be read or handed on.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
