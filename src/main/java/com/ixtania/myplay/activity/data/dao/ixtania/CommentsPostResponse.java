package com.ixtania.myplay.activity.data.dao.ixtania;

/** Answer to posting a comment: the status code and the server's message. */
public class CommentsPostResponse {
    private int code;
    private String message;
}
