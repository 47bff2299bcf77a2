package g3

/** media3's tracks under their R8 name, as the player's listener (j0_2.c_2) is told them. */
typealias a1_2 = androidx.media3.common.Tracks
