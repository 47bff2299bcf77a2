/*
 * Sets isFollowing on the artist fragment when any row of its follow list has the displayed
 * artist's head id, then launches FollowingStatusUpdater2 so the follow state can be shown.
 */
package com.ixtania.music.ui.main.view.fragment

import js.e_2

class ArtistFollowFillCoroutine(
    private val fragment: ArtistDetailsFragment
) {
    fun run() {
            if (fragment.isAdded && fragment.context != null && fragment.followModel != null && fragment.followModel?.data?.body?.rows != null) {
                val rows = fragment.followModel?.data?.body?.rows
                for (item in rows?.iterator()!!) {
                    if (item != null) {
                        if (fragment.artistModel.data.head.data.id.equals(item.data?.id)) {
                            // Nothing here sets the flag to false, so a value set earlier stays
                            // when no row matches.
                            fragment.isFollowing = true
                        }
                    }
                }
                // launches the status update on the fragment's scope with the default start mode
                e_2.b(fragment.scope, FollowingStatusUpdater2(fragment))
            }
    }
}
