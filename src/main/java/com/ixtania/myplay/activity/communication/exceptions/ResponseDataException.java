package com.ixtania.myplay.activity.communication.exceptions;

/** The reply's data could not be turned into the result. */
public class ResponseDataException extends CommunicationException {

    public ResponseDataException() {
        super();
    }

    public ResponseDataException(String message) {
        super(message);
    }
}
