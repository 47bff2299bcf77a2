package app.hls

/** One HLS stream of a period, and the callback it reports through. */
class HlsStreamWrapper(@JvmField val callback: Any)
