package app.hls

/** A loaded HLS chunk and the playlist it came from. */
class HlsChunk(@JvmField val playlistUrl: android.net.Uri)
