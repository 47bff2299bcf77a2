package media

/** media3's Format. */
typealias Format = androidx.media3.common.Format
