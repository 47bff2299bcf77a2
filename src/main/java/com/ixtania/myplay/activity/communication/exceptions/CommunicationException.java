package com.ixtania.myplay.activity.communication.exceptions;

/**
 * Common parent of the request failures, so that a request's parseResponse may declare any of
 * them and ApiClient can map each to the listener's error type.
 */
public class CommunicationException extends Exception {

    public CommunicationException() {
        super();
    }

    public CommunicationException(String message) {
        super(message);
    }
}
