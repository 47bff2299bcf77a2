package com.ixtania.music.data.model

/** The kind of a playable item, stored by [value] in the download and track tables. */
enum class ContentTypes(val value: Int) {
    NONE(0),
    AUDIO(1),
    VIDEO(2),
    PODCAST(3),
    RADIO(4),
    MOVIES(5),
    TV_SHOWS(6),
    SHORT_FILMS(7),
    SHORT_VIDEO(8),
    AUDIO_BOOK(9),
    AUDIO_STORY(10),
    Audio_Ad(11)
}
