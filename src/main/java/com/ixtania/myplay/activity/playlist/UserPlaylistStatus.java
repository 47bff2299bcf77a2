package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist Status as the backend sends it. */
public class UserPlaylistStatus implements Serializable {

    private int code;
    private UserPlaylistResponse response;

    public int getCode() {
        return code;
    }

    public UserPlaylistResponse getResponse() {
        return response;
    }
}
