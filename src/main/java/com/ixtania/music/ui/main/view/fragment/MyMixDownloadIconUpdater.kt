/*
 * Sets the icon on both download buttons of a MyMixDetailFragment, the one in the list header and
 * the one in the action bar, to match the current download state. When invoked, it picks one of
 * three icon strings and builds each drawable in white with CommonUtils.createGradientHolder. It
 * calls requireView and requireContext, so it must run while the fragment is attached and its view
 * exists; otherwise those calls throw.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class MyMixDownloadIconUpdater(private val isDownloading:Boolean,private val fragment:MyMixDetailFragment,private val isDownloaded:Boolean) {

    operator fun invoke() {
        // isDownloading is tested first, so when both flags are true the downloading icon wins.
        // The downloaded icon shows only when isDownloading is false and isDownloaded is true.
        when{
            isDownloading ->{
                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_downloading, R.color.colorWhite)
                )

                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_downloading, R.color.colorWhite)
                )

            }
           isDownloaded-> {

                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_downloaded2, R.color.colorWhite)
                )

                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_downloaded2, R.color.colorWhite)
                )

            }
            else ->{
                // When neither flag is set, both buttons show the plain download icon.
                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_download, R.color.colorWhite)
                )

                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar).setImageDrawable(
                    CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_download, R.color.colorWhite)
                )
            }


        }
    }
}
