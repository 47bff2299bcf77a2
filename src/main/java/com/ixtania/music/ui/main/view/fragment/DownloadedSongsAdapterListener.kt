/*
 * Handles taps on DownloadedAudioAdapter rows for DownloadedContentDetailFragment. Every tap first
 * stores its position in the fragment's companion selectedPosition. An options tap opens the
 * more-options menu, with code 16 and the favourite flag for audio and code 28 otherwise. A row
 * tap plays the downloaded content, after a rights check for users who are not premium. Both paths
 * do nothing unless canHandleClick allows it.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.DownloadedAudioAdapter
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.CommonUtils

class DownloadedSongsAdapterListener(private val fragment: DownloadedContentDetailFragment) : DownloadedAudioAdapter.DownloadedAudioAdapterListener {

    override fun onItemClicked(position: Int, isOptionsClick: Boolean) {
        DownloadedContentDetailFragment.selectedPosition = position
        if (isOptionsClick) {
            if (fragment.canHandleClick()) {
                if (fragment.contentType == ContentTypes.AUDIO.value) {
                    if (!fragment.downloadedAudioList.isNullOrEmpty()) {
                        // isFavoriteSong is only ever set to true here, so this listener never
                        // clears a value left from an earlier tap.
                        if (fragment.downloadedAudioList?.size!! > position) {
                            if (fragment.downloadedAudioList?.get(position)?.isFavorite!! == 1) {
                                fragment.isFavoriteSong = true
                            }
                        }
                    }
                    fragment.showMoreOptions(16, fragment, fragment.isFavoriteSong)
                } else {
                    fragment.showMoreOptions(28, fragment)
                }
            }
        } else {
            if (fragment.canHandleClick()) {
                // For users who are not premium, an item whose movierights lack "AMOD" only clears
                // notifications and is not played; a null movierights skips the check.
                if (!CommonUtils.isPremiumUser()) {
                    if (fragment.downloadedAudioList?.get(position)?.movierights !=null ) {
                        if (!fragment.downloadedAudioList?.get(position)?.movierights!!.contains("AMOD")) {
                            CommonUtils.clearNotifications(fragment.requireContext())
                            return
                        }
                    }
                }
                if (fragment.contentType == ContentTypes.AUDIO.value) {
                    fragment.playDownloadedContent()
                } else {
                    fragment.playDownloadedContent()
                }
            }
        }
    }

}
