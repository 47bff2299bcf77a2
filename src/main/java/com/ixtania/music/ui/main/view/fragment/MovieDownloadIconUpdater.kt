/*
 * Sets a single download-status icon, passed in as view, for MovieV1Fragment from an integer
 * status code. Codes 0, 1, 2 and 4 map to gradient icons for download, queued, downloading and
 * downloaded, while code 3 shows the pause drawable.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal class MovieDownloadIconUpdater(
    private val fragment: MovieV1Fragment,
    private val value: Int,
    private val view: ImageView
) {
    fun update() {
        // Does nothing once the fragment is detached, since requireContext would throw.
        if (fragment.isAdded && fragment.context != null) {
            // Any code outside 0 to 4 matches no branch and leaves the current drawable in place,
            // so value 5, for example, changes nothing.
            if (value == 0) {
                view.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_download,
                        R.color.colorWhite
                    )
                )
            } else if (value == 1) {
                view.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_download_queue,
                        R.color.colorWhite
                    )
                )
            } else if (value == 2) {
                view.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloading,
                        R.color.colorWhite
                    )
                )
            } else if (value == 4) {
                view.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_downloaded2,
                        R.color.colorWhite
                    )
                )
            } else if (value == 3) {
                // Unlike the other codes, 3 loads a drawable resource directly instead of building
                // one with createGradientHolder.
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_pause_round
                    )
                )
            }
        }
    }
}
