/*
 * Sets the follow button of AudioBookDetailsFragment, in both the page body and the action bar, to
 * match the fragment's isFollowing flag. Each place gets a label from a string resource and a
 * gradient icon. The flag is read when update() runs, not when the updater is built, so one
 * instance can be reused after the flag changes.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.TextView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

internal class AudioBookFollowingUpdater(private val fragment: AudioBookDetailsFragment) {
    fun update() {
        // Skips the whole update once the fragment is detached, because getString and
        // requireContext would fail there. Views are reached through safe calls, so a missing view
        // is silently skipped, but a view of the wrong type would still fail the cast.
        if (fragment.isAdded && fragment.context != null) {
            // True gives the following label and icon, and false gives the follow label and icon.
            // Both layouts always get the same pair.
            if (fragment.isFollowing) {
                (fragment.view?.findViewById<View>(R.id.tvFollow) as TextView?)?.text =
                    fragment.getString(R.string.profile_str_5)
                (fragment.view
                    ?.findViewById<View>(R.id.tvFollowActionBar) as TextView?)?.text =
                    fragment.getString(R.string.profile_str_5)
                (fragment.view?.findViewById<View>(R.id.ivFollow) as FontAwesomeImageView?)?.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_following,
                        R.color.colorWhite
                    )
                )
                (fragment.view
                    ?.findViewById<View>(R.id.ivFollowActionBar) as FontAwesomeImageView?)?.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_following,
                        R.color.colorWhite
                    )
                )
            } else {
                (fragment.view?.findViewById<View>(R.id.tvFollow) as TextView?)?.text =
                    fragment.getString(R.string.profile_str_2)
                (fragment.view
                    ?.findViewById<View>(R.id.tvFollowActionBar) as TextView?)?.text =
                    fragment.getString(R.string.profile_str_2)
                (fragment.view?.findViewById<View>(R.id.ivFollow) as FontAwesomeImageView?)?.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        fragment.requireContext(),
                        R.string.icon_follow,
                        R.color.colorWhite
                    )
                )
                (fragment.view
                    ?.findViewById<View>(R.id.ivFollowActionBar) as FontAwesomeImageView?)?.setImageDrawable(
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
