package com.ixtania.myplay.activity.util;

/** Source Value labels sent with analytics events; toString gives the label. */
public enum SourceValue {
    TapOnAddToQueueInContextualMenu("Tap On Add To Queue In Contextual Menu"),
    TapOnPlayAlbumPlaylistDetail("Tap On Play Album Playlist Detail"),
    TapOnPlaySearchResult("Tap On Play Search Result"),
    TapOnPlaySongDetail("Tap On Play Song Detail");

    private final String value;

    SourceValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
