package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist as the backend sends it. */
public class UserPlaylist implements Serializable {

    private String id;
    private String name;
    private List<UserPlaylistTrack> tracks;
    private int trackCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<UserPlaylistTrack> getTracks() {
        return tracks;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }
}
