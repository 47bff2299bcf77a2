package metadata

/** media3's ID3 frame decoding: which frames to decode. */
interface FrameDecoder {
    /** Whether a frame (the tag's major version, then the frame id's four bytes) is decoded. */
    fun interface FramePredicate {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }
}
