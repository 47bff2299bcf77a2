/*
 * Picks a download-state icon from two flags and applies it, tinted white by
 * CommonUtils.createGradientHolder, to both the list's download button and its action-bar copy.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class PlaylistDownloadIconUpdate(private val isAllDownloaded: Boolean,
                                 private val fragment: MyPlaylistDetailFragment,
                                 private val isDownloaded: Boolean) {
    fun run() {
        // All-downloaded takes priority over downloaded, so when both flags are true the
        // downloaded icon is shown.
        val icon = when {
            isAllDownloaded -> R.string.icon_downloaded2
            // isDownloaded alone selects the in-progress icon; with both flags false the plain
            // download icon is used.
            isDownloaded -> R.string.icon_downloading
            else -> R.string.icon_download
        }
        val downloadIcon = CommonUtils.createGradientHolder(
            fragment.requireContext(),
            icon, R.color.colorWhite
        )

        // requireView throws if the fragment's view is gone, so call this only while the view
        // exists.
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
            .setImageDrawable(
                downloadIcon
            )

        // A second drawable is built for the action-bar button instead of reusing downloadIcon.
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
            .setImageDrawable(
                CommonUtils
                    .createGradientHolder(
                        fragment.requireContext(),
                        icon, R.color.colorWhite
                    )
            )
    }
}
