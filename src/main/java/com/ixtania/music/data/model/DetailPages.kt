package com.ixtania.music.data.model

/** The screen a queued item came from, stored by [value] as the queue's pType. */
enum class DetailPages(val value: Int) {
    EMPTY_PAGE(0),
    ALBUM_DETAIL_PAGE(1),
    ALBUM_DETAIL_ADAPTER(2),
    PLAYLIST_DETAIL_PAGE(3),
    PLAYLIST_DETAIL_ADAPTER(4),
    CHART_DETAIL_PAGE(5),
    CHART_DETAIL_ADAPTER(6),
    MY_PLAYLIST_DETAIL_PAGE(7),
    FAVORITE_DETAIL_PAGE(8),
    RECOMMENDED_SONG_LIST_PAGE(9),
    SIMILAR_SONG_LIST_ADAPTER(10),
    SONG_DETAIL_PAGE(11),
    MUSIC_VIDEO_DETAIL_PAGE(12),
    TVSHOW_DETAIL_ADAPTER(13),
    EVENT_DETAIL_PAGE(14),
    LOCAL_DEVICE_SONG_PAGE(15);

    companion object {
        /** The page whose value this is; IllegalArgumentException when no page has it. */
        @JvmStatic
        fun valueOf(value: Int): DetailPages =
            entries.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("No DetailPages with value $value")
    }
}
