package app.streaming

/** A streaming source. */
class StreamSource {
    /** What the source is told when its manifest load ends. */
    interface Callback
}
