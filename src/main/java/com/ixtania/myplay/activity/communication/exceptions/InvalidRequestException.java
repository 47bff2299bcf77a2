package com.ixtania.myplay.activity.communication.exceptions;

/** The server refused the request as malformed (HTTP 400). */
public class InvalidRequestException extends CommunicationException {

    public InvalidRequestException() {
        super();
    }

    public InvalidRequestException(String message) {
        super(message);
    }
}
