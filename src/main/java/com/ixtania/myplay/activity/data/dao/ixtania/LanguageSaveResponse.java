package com.ixtania.myplay.activity.data.dao.ixtania;

/** Answer to saving the user's language; the HTTP status is added after parsing. */
public class LanguageSaveResponse {
    private int code;
    private String message;
    private int statusCode;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
