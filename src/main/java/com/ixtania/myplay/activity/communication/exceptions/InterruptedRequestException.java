package com.ixtania.myplay.activity.communication.exceptions;

/** The request was cancelled or its thread interrupted before it finished. */
public class InterruptedRequestException extends CommunicationException {

    public InterruptedRequestException() {
        super();
    }

    public InterruptedRequestException(String message) {
        super(message);
    }
}
