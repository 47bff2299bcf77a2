package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller SDK's failure (the SDK is not served; sign-in is not rebuilt): a
 * type code and a message, as the SDK's verification callbacks (verification/*) report it.
 */
public final class TrueException extends Exception {
    public final int type;

    public TrueException(int type, String message) {
        super(message);
        this.type = type;
    }
}
