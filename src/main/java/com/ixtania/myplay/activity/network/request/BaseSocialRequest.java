package com.ixtania.myplay.activity.network.request;

/**
 * Base of the requests to the social (user preference, comments, sharing) endpoints. Their
 * answers may come with a byte-order mark or surrounding whitespace, which is removed before
 * parsing.
 */
public abstract class BaseSocialRequest extends BaseRequest {

    protected String decodeResponse(String body) {
        if (body == null) {
            return null;
        }
        String text = body;
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        return text.trim();
    }

    protected String prepareResponse(String body) {
        return decodeResponse(body);
    }

    protected String decryptResponseIfNeeded(String body) {
        return decodeResponse(body);
    }
}
