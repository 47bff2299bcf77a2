package codec

/** How media3's codec lookup orders the decoders it finds. */
interface CodecSelector {
    /** Ranks a decoder (a [CodecInfo]): a higher score is tried first. */
    fun interface Scorer {
        fun score(o: Any?): Int
    }
}
