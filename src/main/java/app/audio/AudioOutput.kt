package app.audio

/** An audio output (sink): its listener hears of each audio track it sets up, with the track's [Config]. */
class AudioOutput {
    interface Listener

    /** An audio track's configuration. */
    class Config(@JvmField val encoding: Int, @JvmField val sampleRate: Int, @JvmField val channelMask: Int, @JvmField val bufferSize: Int)
}
