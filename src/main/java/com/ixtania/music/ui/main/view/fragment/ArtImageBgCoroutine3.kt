/*
 * Loads the fragment's art image using its current header color when invoked, after logging that
 * color, and does nothing while the fragment has no context.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

class ArtImageBgCoroutine3(private val fragment: MyMixDetailFragment) {
    suspend operator fun invoke() {
        fragment.let { frag ->
            if (frag.context != null) {
                CommonUtils.logDebugMessage("ChartLifecycle", "setArtImageBg--" + frag.headerColor)
                frag.loadArtImage(frag.headerColor)
            }

        }
    }
}
