package offline

/** A media3 download (state and progress), under the name the download service's steps import. */
typealias Download = androidx.media3.exoplayer.offline.Download
