/*
 * Swaps the two download-all icons of a detail screen to the downloading glyph in white. The list
 * icon gets a rounded holder sized from font_16, and the action-bar icon gets a gradient holder
 * with no size. The suspend extension serves AlbumDetailFragment and the invokable class serves
 * MyMixDetailFragment; both skip any icon not found in the view.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

internal suspend fun AlbumDetailFragment.showDownloadingIcons(): Unit? {
    view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)?.let {
        it.setImageDrawable(
            CommonUtils.createRoundedHolder(
                requireContext(),
                R.string.icon_downloading,
                R.color.colorWhite,
                resources.getDimensionPixelSize(R.dimen.font_16).toFloat()
            )
        )
    }

    // Only this second lookup's result is returned. The caller gets null when the view or the
    // action-bar icon is absent, even if the list icon was updated.
    return view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)?.let {
        it.setImageDrawable(
            CommonUtils.createGradientHolder(
                requireContext(),
                R.string.icon_downloading,
                R.color.colorWhite
            )
        )
    }
}

internal class DownloadIconUpdateCoroutine(private val fragment: MyMixDetailFragment) {
    operator fun invoke() {
        // fragment.view is read fresh for each icon. A fragment with no view changes nothing and
        // never reaches requireContext.
        val ivDownload = fragment.view
            ?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
        if (ivDownload != null) {
            ivDownload.setImageDrawable(
                com.ixtania.music.utils.CommonUtils.createRoundedHolder(
                    fragment.requireContext(),
                    R.string.icon_downloading,
                    R.color.colorWhite,
                    fragment.resources.getDimensionPixelSize(R.dimen.font_16).toFloat()
                )
            )
        }
        val ivDownloadActionBar =
            fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
        if (ivDownloadActionBar != null) {
            ivDownloadActionBar.setImageDrawable(
                com.ixtania.music.utils.CommonUtils.createGradientHolder(
                    fragment.requireContext(),
                    R.string.icon_downloading,
                    R.color.colorWhite
                )
            )
        }
    }
}
