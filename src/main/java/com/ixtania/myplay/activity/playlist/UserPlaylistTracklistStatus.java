package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist Tracklist Status as the backend sends it. */
public class UserPlaylistTracklistStatus implements Serializable {

    private String data;
    private int code;
    private String trackList;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getTrackList() {
        return trackList;
    }
}
