package com.ixtania.myplay.activity.communication.exceptions;

/** The requested content does not exist on the server (HTTP 404/410). */
public class ContentUnavailableException extends CommunicationException {

    public ContentUnavailableException() {
        super();
    }

    public ContentUnavailableException(String message) {
        super(message);
    }
}
