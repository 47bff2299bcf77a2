package com.ixtania.myplay.activity.communication.exceptions;

/** The reply holds no data for the request. */
public class DataNotFoundException extends CommunicationException {

    public DataNotFoundException() {
        super();
    }

    public DataNotFoundException(String message) {
        super(message);
    }
}
