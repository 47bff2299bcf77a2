package com.ixtania.myplay.activity.communication.exceptions;

/** A network-level failure while talking to the server. */
public class NetworkException extends CommunicationException {

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }
}
