package g3

/** media3's device info under its R8 name, as the player's listener (j0_2.c_2) is told it. */
typealias k_2 = androidx.media3.common.DeviceInfo
