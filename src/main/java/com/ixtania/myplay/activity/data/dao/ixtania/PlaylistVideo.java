package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Playlist Video as the backend sends it. */
public class PlaylistVideo implements Serializable {

    private String title;
    private List<MediaItem> videos;
    private String imageUrl;
    private String playlistId;
    private String videoData;

    public String getTitle() {
        return title;
    }

    public List<MediaItem> getVideos() {
        return videos;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getVideoData() {
        return videoData;
    }
}
