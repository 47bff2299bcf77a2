/*
 * Lists the four modes that playback can run in.
 */
package com.ixtania.myplay.activity.player;

public enum PlaybackMode {

    MUSIC,

    LIVE_STATION_RADIO,

    TOP_ARTISTS_RADIO,

    DISCOVERY_MUSIC
}
