package app.playback

/** The set of player events one callback reports together (media3's FlagSet). */
typealias EventSet = androidx.media3.common.FlagSet
