package com.ixtania.myplay.activity.player;

/** What the player is playing: music, a live station, an artist radio or discover radio. */
public enum PlayerMode {
    MUSIC,
    LIVE_STATION_RADIO,
    TOP_ARTISTS_RADIO,
    DISCOVERY_MUSIC
}
