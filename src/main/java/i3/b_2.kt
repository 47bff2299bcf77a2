package i3

/** media3's cue group under its R8 name: the cues shown at one time. */
typealias b_2 = androidx.media3.common.text.CueGroup
