package com.ixtania.music.data.model

/** What the server's restricted_download flag allows for an item. */
enum class RestrictedDownload(val value: Int) {
    NONE_DOWNLOAD_CONTENT(0),
    DOWNLOAD_CONTENT(1),
    FREE_DOWNLOAD_CONTENT(2);

    companion object {
        /** The entry for the server value; an unknown value allows no download. */
        @JvmStatic
        fun valueOf(value: Int): RestrictedDownload =
            entries.firstOrNull { it.value == value } ?: NONE_DOWNLOAD_CONTENT
    }
}
