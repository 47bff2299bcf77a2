package com.ixtania.myplay.xender_encryption;

/**
 * The cipher could not encrypt or decrypt the audio (it gave no result).
 */
public class CipherException extends Exception {

    public CipherException(String message) {
        super(message);
    }
}
