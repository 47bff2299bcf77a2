package com.ixtania.myplay.activity.communication.exceptions;

/** The server answered with content that is not a valid reply. */
public class InvalidResponseException extends CommunicationException {

    public InvalidResponseException() {
        super();
    }

    public InvalidResponseException(String message) {
        super(message);
    }
}
