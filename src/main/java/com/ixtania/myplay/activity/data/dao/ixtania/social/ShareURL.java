package com.ixtania.myplay.activity.data.dao.ixtania.social;

/** Answer to a share request: the public url that opens the shared item. */
public class ShareURL {
    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
