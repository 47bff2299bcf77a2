package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One saved set of playback settings of a type (music or video playback): stream and download
 * qualities, autoplay, transitions, sleep timer, lyrics, and the preferred content languages.
 */
@Parcelize
data class PreferenceItem(
    @SerializedName("streaming_quality")
    var streaming_quality: String? = null,
    @SerializedName("musicDownloadQuality")
    var musicDownloadQuality: String? = null,
    @SerializedName("videoDownloadQuality")
    var videoDownloadQuality: String? = null,
    @SerializedName("autoPlay")
    var autoPlay: Boolean? = null,
    @SerializedName("cellularDownload")
    var cellularDownload: Boolean? = null,
    @SerializedName("smooth_song_transition")
    var smooth_song_transition: Boolean? = null,
    /** Crossfade length in seconds, as text. */
    @SerializedName("crossfade")
    var crossfade: String? = null,
    @SerializedName("gapless")
    var gapless: Boolean? = null,
    @SerializedName("show_lyrics")
    var show_lyrics: Boolean? = null,
    @SerializedName("sleep_timer")
    var sleep_timer: Boolean? = null,
    @SerializedName("music_language_preference")
    var music_language_preference: String? = null,
    @SerializedName("music_language_preference_title")
    var music_language_preference_title: String? = null,
    @SerializedName("video_language_preference")
    var video_language_preference: String? = null,
    @SerializedName("video_language_preference_title")
    var video_language_preference_title: String? = null
) : Parcelable
