package com.ixtania.myplay.activity.operations.playlist;

/** Playlist Action values as the app and its backend name them. */
public enum PlaylistAction {
    UPDATE,
    TRACKLIST,
    CREATE,
    DELETE
}
