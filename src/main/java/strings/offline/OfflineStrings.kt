package strings.offline

/** Text of the offline player's log lines. */
object OfflineStrings {
    /** Starts the line logged when a device song is played (its lyrics link and title follow). */
    const val logPrefix = "setSongLyricsData playContentOfflineDeviceSongs: "
}
