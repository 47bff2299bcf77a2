package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist Response as the backend sends it. */
public class UserPlaylistResponse implements Serializable {

    private List<UserPlaylist> playlists;
    private String totalCount;

    public List<UserPlaylist> getPlaylists() {
        return playlists;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
