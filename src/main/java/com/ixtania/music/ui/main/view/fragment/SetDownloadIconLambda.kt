/*
 * Sets the download button's icon and label on the TV show screen from two flags.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope

class SetDownloadIconLambda(
    private val isDownloading: Boolean,
    private val fragment: TvShowDetailsFragment,
    private val isDownloaded: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isDownloading is checked first, so it wins when both flags are true: downloading=true,
        // downloaded=true shows "Downloading".
        if (isDownloading) {
            // requireView and requireContext throw IllegalStateException if the fragment has no
            // view or context when this runs.
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownload).setImageDrawable(
                CommonUtils.createGradientHolder(
                    requireActivity = fragment.requireContext(),
                    fontAwesomeString = R.string.icon_downloading,
                    fontColor = R.color.colorWhite
                )
            )
            fragment.requireView().findViewById<TextView>(R.id.tvDownload).text = "Downloading"
        } else if (isDownloaded) {
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownload).setImageDrawable(
                CommonUtils.createGradientHolder(
                    requireActivity = fragment.requireContext(),
                    fontAwesomeString = R.string.icon_downloaded2,
                    fontColor = R.color.colorWhite
                )
            )
            fragment.requireView().findViewById<TextView>(R.id.tvDownload).text = "Downloaded"
        } else {
            fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownload).setImageDrawable(
                CommonUtils.createGradientHolder(
                    requireActivity = fragment.requireContext(),
                    fontAwesomeString = R.string.icon_download,
                    fontColor = R.color.colorWhite
                )
            )
            fragment.requireView().findViewById<TextView>(R.id.tvDownload).text = "Download"
        }
    }
}
