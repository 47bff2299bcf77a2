package com.ixtania.myplay.activity.communication.exceptions;

/** The server failed to handle the request (HTTP 5xx). */
public class ServerException extends CommunicationException {

    public ServerException() {
        super();
    }

    public ServerException(String message) {
        super(message);
    }
}
