package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

/**
 * The downloaded short videos (argument "content_type") of the video downloads page: listed,
 * played offline and removed as the movies page does.
 */
class MusicVideoDownloadFragment : MovieDownloadFragment() {
    companion object {
        /** The items the page showed last. */
        @JvmField var downloadedList = ArrayList<DownloadedAudio>()
    }
}
