/*
 * Shows the album's download state on two icons of AlbumDetailFragment, one in the page body and
 * one in the action bar, by giving both the same gradient icon drawable. The state comes from the
 * two flags passed to the constructor, so each change needs a new instance. update() only reads
 * the fragment's view and context and keeps nothing between calls. It must run while the fragment
 * has a view, because requireView and requireContext throw otherwise.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

internal class AlbumDownloadIconUpdater(
    private val isDownloading: Boolean,
    private val fragment: AlbumDetailFragment,
    private val isDownloaded: Boolean
) {
    /**
     * Picks one icon string resource and applies it to both image views. Downloading takes
     * priority over downloaded. With isDownloading true and isDownloaded true, the downloading
     * icon is shown. With both false, the plain download icon is shown.
     */
    fun update() {
        if (isDownloading) {
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloading,
                        R.color.colorWhite
                    )
                )
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloading,
                        R.color.colorWhite
                    )
                )
        } else if (isDownloaded) {
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloaded2,
                        R.color.colorWhite
                    )
                )
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloaded2,
                        R.color.colorWhite
                    )
                )
        } else {
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_download,
                        R.color.colorWhite
                    )
                )
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_download,
                        R.color.colorWhite
                    )
                )
        }
    }
}
