/*
 * Mutable video quality entry; every field has a default, with bitrate -1 and isSelected false.
 */
package com.ixtania.music.data.model

data class VideoQuality(
    var id: Int = 0,
    var bitrate: Int? = -1,
    var bandwidth: String? = "",
    var title: String? = "",
    var isSelected: Boolean = false
)
