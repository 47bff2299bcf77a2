package com.ixtania.myplay.activity.communication.exceptions;

/** The session token is missing or expired. */
public class TokenException extends CommunicationException {

    public TokenException() {
        super();
    }

    public TokenException(String message) {
        super(message);
    }
}
