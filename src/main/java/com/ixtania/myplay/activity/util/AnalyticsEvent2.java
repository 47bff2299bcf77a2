package com.ixtania.myplay.activity.util;

/** Analytics Event2 labels sent with analytics events; toString gives the label. */
public enum AnalyticsEvent2 {
    Download("Download"),
    SongSelectedForPlay("Song Selected For Play"),
    ThreeDotsClicked("Three Dots Clicked"),
    PlaylistDetail("Playlist Detail"),
    VideosSection3dots("Videos Section3dots"),
    VideoSelected("Video Selected"),
    OfflineSongsPlayAll("Offline Songs Play All"),
    LocalSongsPlayAll("Local Songs Play All"),
    TileClicked("Tile Clicked"),
    FavoriteButton("Favorite Button"),
    MusicSection3dots("Music Section3dots");

    private final String value;

    AnalyticsEvent2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
