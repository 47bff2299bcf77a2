package com.ixtania.myplay.activity.util;

/** Action Key labels sent with analytics events; toString gives the label. */
public enum ActionKey {
    ActionTaken("Action Taken"),
    Videos("Videos"),
    Share("Share"),
    AddToPlaylist("Add To Playlist"),
    PlayAll("Play All"),
    PlayAllTapped("Play All Tapped"),
    yes("yes"),
    Favorite("Favorite");

    private final String value;

    ActionKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
