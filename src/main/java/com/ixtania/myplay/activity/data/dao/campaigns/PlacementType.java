package com.ixtania.myplay.activity.data.dao.campaigns;

/** Placement Type values as the app and its backend name them. */
public enum PlacementType {
    MUSIC_NEW,
    MUSIC_NEW_PLAYLIST,
    MUSIC_POP_PLAYLIST,
    MUSIC_POPULAR
}
