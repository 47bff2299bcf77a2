package source

/** media3's description of one load of a media source, under the name its event runnables take. */
typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo
