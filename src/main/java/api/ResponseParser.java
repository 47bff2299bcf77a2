package api;

import network.Response;

/**
 * Reads a gamification reply into itself; the parser is then the Response its listener gets.
 * parse returns false for an HTTP status it does not take.
 */
public interface ResponseParser extends Response {
    boolean parse(int statusCode, String body) throws ApiException;
}
