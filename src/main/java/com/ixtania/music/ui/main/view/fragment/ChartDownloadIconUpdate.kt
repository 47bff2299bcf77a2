/*
 * Sets the full-list download icon on a chart detail screen to one of three glyphs: downloading,
 * downloaded or download. The in-list icon and the action-bar icon always get the same gradient
 * glyph, so both copies of the control show the same state. The two flags are checked in order, so
 * downloading wins over downloaded. requireView and requireContext throw IllegalStateException
 * when the fragment has no view or context, so call this only while the fragment's view exists.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * The two flags are separate booleans; invokeSuspend turns them into a single icon state.
 */
class ChartDownloadIconUpdate(
    private val isDownloading: Boolean,
    private val chartDetailFragment: ChartDetailFragment,
    private val isDownloaded: Boolean
) {

    fun invokeSuspend() {
        // If both flags are true, this branch runs and the downloading glyph is shown, not the
        // downloaded one.
        if (isDownloading) {
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(
                        chartDetailFragment.requireContext(), R.string.icon_downloading, R.color.colorWhite
            ))
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(CommonUtils.createGradientHolder(
                            chartDetailFragment.requireContext(), R.string.icon_downloading, R.color.colorWhite
                )
            )
        } else if (isDownloaded) {
            // Reached only when isDownloading is false and isDownloaded is true.
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(
                            chartDetailFragment.requireContext(), R.string.icon_downloaded2, R.color.colorWhite
                )
            )
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(CommonUtils.createGradientHolder(
                            chartDetailFragment.requireContext(), R.string.icon_downloaded2, R.color.colorWhite
                )
            )
        } else {
            // Used when neither flag is set: both icons show the plain download glyph.
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(
                        chartDetailFragment.requireContext(), R.string.icon_download, R.color.colorWhite
                )
            )
            chartDetailFragment.requireView()
                .findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
                .setImageDrawable(CommonUtils.createGradientHolder(
                        chartDetailFragment.requireContext(), R.string.icon_download, R.color.colorWhite
                )
            )
        }
    }
}
