package app.dispatch5

/** media3's Format under its R8 name. */
typealias e1_2 = androidx.media3.common.Format
