package com.ixtania.myplay.activity.communication.exceptions;

/** The device has no network connection. */
public class NoConnectionException extends CommunicationException {

    public NoConnectionException() {
        super();
    }

    public NoConnectionException(String message) {
        super(message);
    }
}
