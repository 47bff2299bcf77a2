package com.ixtania.myplay.activity.communication.exceptions;

/** The request was built with missing or invalid parameters. */
public class RequestParametersException extends CommunicationException {

    public RequestParametersException() {
        super();
    }

    public RequestParametersException(String message) {
        super(message);
    }
}
