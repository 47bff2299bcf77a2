package com.ixtania.myplay.activity.playlist;

/** Kinds of content in user playlists and content events, named as the server writes them. */
public enum ContentType {
    track,
    album,
    playlist,
    video,
    artist,
    podcast
}
