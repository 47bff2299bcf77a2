/*
 * Logs the fragment's bgColor and applies it as the art background, but only while the fragment
 * still has a context.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

class SongDetailArtBgCoroutine( private val fragment: SongDetailFragment) {
    suspend fun run() {
        if (fragment.context != null) {
            CommonUtils.logDebugMessage(
                "SongDetailLifecycle",
                "setArtImageBg--${fragment.bgColor}"
            )
            fragment.applyArtBgColor(fragment.bgColor)
        }
    }
}
