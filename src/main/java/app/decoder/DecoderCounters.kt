package app.decoder

/** A decoder's counts (decoders made and released, buffers rendered and dropped). */
class DecoderCounters {
    @JvmField var decoderInitCount = 0
    @JvmField var decoderReleaseCount = 0
    @JvmField var renderedOutputBufferCount = 0
    @JvmField var droppedBufferCount = 0
}
