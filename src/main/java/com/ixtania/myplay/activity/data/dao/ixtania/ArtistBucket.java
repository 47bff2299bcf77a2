package com.ixtania.myplay.activity.data.dao.ixtania;

import java.util.List;

/** An artist's page: their songs, albums, playlists, podcasts and similar artists. */
public class ArtistBucket {
    private List<MediaItem> songs;
    private List<MediaItem> albums;
    private List<MediaItem> playlists;
    private List<MediaItem> podcasts;
    private List<MediaItem> similarArtists;

    public List<MediaItem> getSongs() {
        return songs;
    }

    public List<MediaItem> getAlbums() {
        return albums;
    }

    public List<MediaItem> getPlaylists() {
        return playlists;
    }

    public List<MediaItem> getPodcasts() {
        return podcasts;
    }

    public List<MediaItem> getSimilarArtists() {
        return similarArtists;
    }
}
