package com.ixtania.myplay.activity.communication.exceptions;

/** The response body could not be read into the expected model. */
public class ParsingException extends CommunicationException {

    public ParsingException() {
        super();
    }

    public ParsingException(String message) {
        super(message);
    }
}
