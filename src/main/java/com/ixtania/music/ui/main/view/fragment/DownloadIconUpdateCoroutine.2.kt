package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * Switches both download icons to the downloading glyph; a view that is missing is skipped.
 */
internal class DownloadIconUpdateCoroutine(private val fragment: MyMixDetailFragment) {
    operator fun invoke() {
        // The view is null once the fragment's view is destroyed, so neither icon is touched then.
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
        // The action bar icon uses a gradient holder, while the full list icon uses a rounded
        // holder sized at font_16.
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
