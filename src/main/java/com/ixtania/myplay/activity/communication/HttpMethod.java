package com.ixtania.myplay.activity.communication;

/** The HTTP verbs the request classes use. */
public enum HttpMethod {
    GET,
    POST
}
