package com.ixtania.music.data.model

/** Which of the four quality settings a choice applies to. */
enum class QualityAction {
    MUSIC_PLAYBACK_STREAM_QUALITY,
    MUSIC_PLAYBACK_DOWNLOAD_QUALITY,
    VIDEO_PLAYBACK_STREAM_QUALITY,
    VIDEO_PLAYBACK_DOWNLOAD_QUALITY;

    /** The name the quality logs print for this setting. */
    val qualityActionName: String
        get() = name
}
