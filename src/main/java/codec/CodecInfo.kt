package codec

/** media3's decoder description (its name, e.g. "OMX.google.aac.decoder") under the name the codec scorer reads. */
typealias CodecInfo = androidx.media3.exoplayer.mediacodec.MediaCodecInfo
