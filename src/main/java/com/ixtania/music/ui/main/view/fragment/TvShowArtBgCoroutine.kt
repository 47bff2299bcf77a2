/*
 * While the details fragment has a context, logs and then refreshes the art background for its
 * show id.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

internal suspend fun tvShowArtBgCoroutine(fragment: TvShowDetailsFragment) {
    if (fragment.context != null) {
        CommonUtils.logDebugMessage(
            "ChartLifecycle",
            "setArtImageBg--" + fragment.showId
        )
        val showId = fragment.showId
        fragment.updateArtImageBg(showId)
    }
}
