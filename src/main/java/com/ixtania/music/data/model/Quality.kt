package com.ixtania.music.data.model

/** Playback qualities as the settings store them: [id] and the name shown. */
enum class Quality(val id: Int, val qualityName: String) {
    AUTO(0, "Auto"),
    LOW(1, "Low"),
    MEDIUM(2, "Medium"),
    HIGH(3, "High"),
    HD(4, "HD"),
    DOLBY(5, "Dolby");

    companion object {
        /** The quality with this name (case ignored); [AUTO] for an unknown name. */
        @JvmStatic
        fun getQualityByName(name: String?): Quality =
            entries.firstOrNull { it.qualityName.equals(name?.trim(), ignoreCase = true) } ?: AUTO
    }
}
