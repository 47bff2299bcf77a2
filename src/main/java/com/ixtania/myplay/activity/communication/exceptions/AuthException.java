package com.ixtania.myplay.activity.communication.exceptions;

/** The server refused access to the resource (HTTP 403). */
public class AuthException extends CommunicationException {

    public AuthException() {
        super();
    }

    public AuthException(String message) {
        super(message);
    }
}
