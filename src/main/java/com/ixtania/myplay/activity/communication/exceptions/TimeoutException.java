package com.ixtania.myplay.activity.communication.exceptions;

/** The server did not answer in time. */
public class TimeoutException extends CommunicationException {

    public TimeoutException() {
        super();
    }

    public TimeoutException(String message) {
        super(message);
    }
}
