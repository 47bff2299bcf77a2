/*
 * Chooses one icon string resource for the playlist's download state and draws it as a white
 * gradient drawable on both the list's download button and its action bar copy.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

internal class DownloadImageUpdater(
    private val isAllDownload: Boolean,
    private val dynamicFragment: PlaylistDetailFragmentDynamic,
    private val downloaded: Boolean,
) {
    fun update() {
        // requireContext() throws when the fragment is not attached.
        val context = this.dynamicFragment.requireContext()
        var resid: Int = R.string.icon_download
        // An all-download state takes priority over downloaded, and with neither the plain
        // download icon stays.
        if (this.isAllDownload) {
            resid = R.string.icon_downloading
        } else if (this.downloaded) {
            resid = R.string.icon_downloaded2
        }
        (this.dynamicFragment.`_$_findCachedViewById`(R.id.ivDownloadFullList) as FontAwesomeImageView).setImageDrawable(
            CommonUtils.createGradientHolder(
                context,
                resid,
                R.color.colorWhite
            )
        )
        (this.dynamicFragment.`_$_findCachedViewById`(R.id.ivDownloadFullListActionBar) as FontAwesomeImageView)
            .setImageDrawable(
                CommonUtils.createGradientHolder(
                    context,
                    resid,
                    R.color.colorWhite
                )
            )
    }
}
