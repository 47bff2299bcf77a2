/*
 * Sets the watchlist icon on the TV show details view to a white tick glyph when isWatchlisted, or
 * to the watchlist glyph otherwise. invoke ignores its scope and calls run.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class TvShowFollowingStatusCoroutine(
    private val fragment: TvShowDetailsFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
            // The guard keeps requireContext from throwing on a detached fragment, but requireView
            // still throws if the view is gone.
            if (fragment.isAdded && fragment.context != null) {
                if (fragment.isWatchlisted) {
                    // A layout without ivWatchlist makes this call throw NullPointerException.
                    fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivWatchlist).setImageDrawable(
                            CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_tick, R.color.colorWhite)
                        )
                } else {
                    fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivWatchlist).setImageDrawable(
                            CommonUtils.createGradientHolder(fragment.requireContext(), R.string.icon_watchlist, R.color.colorWhite)
                        )
                }
            }
    }
}
