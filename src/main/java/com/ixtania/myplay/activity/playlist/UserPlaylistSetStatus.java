package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to creating, renaming, changing or deleting a user playlist,:
 * its code (200 or 201 when it worked), a message, and the playlist with its songs.
 */
public class UserPlaylistSetStatus implements Serializable {

    /** The playlist acted on. */
    public static class Data implements Serializable {
        private UserPlaylist playlist;
        private List<UserPlaylistTrack> tracks;

        public UserPlaylist getPlaylist() {
            return playlist;
        }

        public List<UserPlaylistTrack> getTracks() {
            return tracks;
        }
    }

    private Integer code;
    private String message;
    private Data data;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return code;
    }
}
