package playback

/** media3's DecoderCounters. */
typealias DecoderCounters = androidx.media3.exoplayer.DecoderCounters
