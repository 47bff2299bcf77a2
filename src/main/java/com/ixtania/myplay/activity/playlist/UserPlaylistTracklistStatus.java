package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user playlist's songs: the answer's code (200 when it worked) and the songs with
 * how many the playlist holds in all (read as data or track list).
 */
public class UserPlaylistTracklistStatus implements Serializable {

    /** The songs of this page and the playlist's full count. */
    public static class TrackList implements Serializable {
        private List<UserPlaylistTrack> tracks;
        private int totalCount;

        public List<UserPlaylistTrack> getTracks() {
            return tracks;
        }

        public Integer getTotalCount() {
            return totalCount;
        }
    }

    private Integer code;
    private TrackList data;

    public Integer getCode() {
        return code;
    }

    public TrackList getData() {
        return data;
    }

    public TrackList getTrackList() {
        return data;
    }
}
