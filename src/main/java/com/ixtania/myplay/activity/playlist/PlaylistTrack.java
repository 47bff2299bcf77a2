package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** Playlist Track as the backend sends it. */
public class PlaylistTrack implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
