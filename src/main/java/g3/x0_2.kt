package g3

/** media3's track selection parameters under their R8 name, as the player's listener (j0_2.c_2) is told them. */
typealias x0_2 = androidx.media3.common.TrackSelectionParameters
