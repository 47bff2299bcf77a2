package com.ixtania.myplay.activity.communication.exceptions;

/** The server refused the credentials (HTTP 401). */
public class AuthenticationException extends CommunicationException {

    public AuthenticationException() {
        super();
    }

    public AuthenticationException(String message) {
        super(message);
    }
}
