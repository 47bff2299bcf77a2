package g3

/** media3's media metadata under its R8 name, as the player's listener (j0_2.c_2) is told it. */
typealias c0_2 = androidx.media3.common.MediaMetadata
