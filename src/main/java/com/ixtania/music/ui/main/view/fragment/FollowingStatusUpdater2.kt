/*
 * Coroutine body that makes an artist screen's follow controls match fragment.isFollowing. It sets
 * the label text and icon in both the header and the action bar. It touches views, so it must run
 * on the main thread. The two branches differ only in the string and icon resources they use.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope

class FollowingStatusUpdater2(private val fragment: ArtistDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The guard keeps getString and requireContext from throwing once the fragment is
        // detached.
        if (fragment.isAdded && fragment.context != null) {
            // Following uses profile_str_5 and icon_following. Not following uses profile_str_2
            // and icon_follow.
            if (fragment.isFollowing) {
                // Safe calls mean a missing view or view id is skipped silently rather than
                // failing.
                fragment.view?.findViewById<TextView>(R.id.tvFollow)?.text =
                    fragment.getString(R.string.profile_str_5)
                fragment.view?.findViewById<TextView>(R.id.tvFollowActionBar)?.text =
                    fragment.getString(R.string.profile_str_5)

                // The drawable is built from an icon string resource tinted with white. Each view
                // gets its own createGradientHolder call.
                fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivFollow)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_following,
                            R.color.colorWhite
                        )
                    )
                // The action bar copy is updated the same way so both places always agree.
                fragment.view
                    ?.findViewById<FontAwesomeImageView>(R.id.ivFollowActionBar)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_following,
                            R.color.colorWhite
                        )
                    )
            } else {
                // Not-following state: the same four views are updated, so no stale following icon
                // is left behind.
                fragment.view?.findViewById<TextView>(R.id.tvFollow)?.text =
                    fragment.getString(R.string.profile_str_2)
                fragment.view?.findViewById<TextView>(R.id.tvFollowActionBar)?.text =
                    fragment.getString(R.string.profile_str_2)

                fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivFollow)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_follow,
                            R.color.colorWhite
                        )
                    )
                fragment.view
                    ?.findViewById<FontAwesomeImageView>(R.id.ivFollowActionBar)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_follow,
                            R.color.colorWhite
                        )
                    )
            }
        }
    }
}
