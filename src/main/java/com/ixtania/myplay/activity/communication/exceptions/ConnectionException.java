package com.ixtania.myplay.activity.communication.exceptions;

/** The server could not be reached or the connection broke. */
public class ConnectionException extends CommunicationException {

    public ConnectionException() {
        super();
    }

    public ConnectionException(String message) {
        super(message);
    }
}
