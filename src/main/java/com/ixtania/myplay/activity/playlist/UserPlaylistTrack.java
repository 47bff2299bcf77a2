package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** One song of a user's playlist as the backend lists it. */
public class UserPlaylistTrack implements Serializable {

    private long id;
    private String title;
    private String albumName;
    private long albumId;
    private String artistName;
    private int duration;
    private Map<String, List<String>> imageData;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getDuration() {
        return duration;
    }

    public Map<String, List<String>> getImageData() {
        return imageData;
    }
}
