package com.ixtania.music.data.model

/**
 * One choice of the stream or download quality list: its [Quality] id, its label, whether it is
 * the chosen one, and whether the HD or Dolby choices are open to this user. Some callers call
 * the chosen flag "selected", some "isSelected"; it is one flag.
 */
class MusicPlaybackSettingStreamQualityModel(
    var id: Int = 0,
    var title: String? = null,
    var selected: Boolean = false,
    var isDolbyOrHDEnable: Boolean = false
) {
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }
}
