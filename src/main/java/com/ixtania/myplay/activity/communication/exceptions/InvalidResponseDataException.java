package com.ixtania.myplay.activity.communication.exceptions;

/** The reply parsed but its data is not usable. */
public class InvalidResponseDataException extends CommunicationException {

    public InvalidResponseDataException() {
        super();
    }

    public InvalidResponseDataException(String message) {
        super(message);
    }
}
