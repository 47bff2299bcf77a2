package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist Set Status as the backend sends it. */
public class UserPlaylistSetStatus implements Serializable {

    private int code;
    private String data;
    private String message;
    private String statusCode;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
