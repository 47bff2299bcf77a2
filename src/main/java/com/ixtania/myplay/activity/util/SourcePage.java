package com.ixtania.myplay.activity.util;

/** Source Page labels sent with analytics events; toString gives the label. */
public enum SourcePage {
    SourceSection("Source Section"),
    TitleOfTheSong("Title Of The Song"),
    Source("Source"),
    Title("Title"),
    Type("Type"),
    SubSection("Sub Section"),
    OptionSelected("Option Selected"),
    SearchResult("Search Result"),
    Duration("Duration"),
    TitleContentID("Title Content ID"),
    OfflineMusic("Offline Music"),
    LocalSongsAddedToQueue("Local Songs Added To Queue"),
    MiniPlayer("Mini Player"),
    Video("Video"),
    Album("Album"),
    Playlist("Playlist"),
    Song("Song"),
    Section("Section"),
    LocalSongSelectedForPlay("Local Song Selected For Play"),
    Leaderboard("Leaderboard");

    private final String value;

    SourcePage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
