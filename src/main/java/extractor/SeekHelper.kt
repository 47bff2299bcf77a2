package extractor

/** The binary-search seek steps' helpers, as the steps name them. */
object SeekHelper {
    /** A position in microseconds to the seek's target (a sample index, a byte offset …). */
    fun interface TimestampConverter {
        fun convertTimeUs(l: Long): Long
    }
}
