package com.ixtania.myplay.activity.communication.exceptions;

/** The server answered with an error status. */
public class ServerResponseException extends CommunicationException {

    public ServerResponseException() {
        super();
    }

    public ServerResponseException(String message) {
        super(message);
    }
}
