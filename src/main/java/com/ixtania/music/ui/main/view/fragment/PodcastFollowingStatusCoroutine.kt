/*
 * Sets the follow label and icon of a podcast detail screen to match fragment.isFollowing. The
 * same text and icon go into both the in-page controls and their action-bar copies, so the two
 * stay in step. It runs only while the fragment is attached and has a context, because getString
 * and requireContext need one. Each lookup goes through view?., so a missing view or widget is
 * skipped without error.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class PodcastFollowingStatusCoroutine(private val fragment:PodcastDetailsFragment) {
    fun run() {
        if (fragment.isAdded && fragment.context != null) {
            if (fragment.isFollowing) {
                // Following state: the profile_str_5 label and the icon_following glyph drawn in
                // white.
                fragment.view?.findViewById<TextView>(R.id.tvFollow)?.text =
                    fragment.getString(R.string.profile_str_5)
                fragment.view?.findViewById<TextView>(R.id.tvFollowActionBar)?.text =
                    fragment.getString(R.string.profile_str_5)

                // A new drawable is built for each widget instead of being shared between the two
                // image views.
                fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivFollow)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_following, R.color.colorWhite
                        )
                    )

                fragment.view
                    ?.findViewById<FontAwesomeImageView>(R.id.ivFollowActionBar)?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_following, R.color.colorWhite
                        )
                    )

            } else {
                // Not-following state: the profile_str_2 label and the icon_follow glyph, in the
                // same colour as above.
                fragment.view?.findViewById<TextView>(R.id.tvFollow)?.text =
                    fragment.getString(R.string.profile_str_2)
                fragment.view?.findViewById<TextView>(R.id.tvFollowActionBar)?.text =
                    fragment.getString(R.string.profile_str_2)

                fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivFollow)
                    ?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_follow, R.color.colorWhite
                        )
                    )

                fragment.view
                    ?.findViewById<FontAwesomeImageView>(R.id.ivFollowActionBar)?.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            fragment.requireContext(),
                            R.string.icon_follow, R.color.colorWhite
                        )
                    )
            }
        }
    }
}
