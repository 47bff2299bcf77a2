package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Podcast as the backend sends it. */
public class Podcast implements Serializable {

    private String title;
    private String id;
    private String imageUrl;
    private String albumId;
    private String primaryText;
    private String secondaryText;
    private String releaseYear;
    private String episodeCount;
    private String albumName;
    private String language;
    private String artistName;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getEpisodeCount() {
        return episodeCount;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getLanguage() {
        return language;
    }

    public String getArtistName() {
        return artistName;
    }
}
