package com.ixtania.myplay.activity.data.dao.ixtania;

/** Answer to an OTP request: the status code and the server's message. */
public class OtpResponse {
    private int code;
    private String message;
}
