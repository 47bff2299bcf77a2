/*
 * Handles clicks on the music video details screen, with the action code fixed at construction.
 * Action 0 toggles full screen. Any other value first prepares the fragment for subscription, then
 * sets AppCommonMethod.userRegion to the screen label, then opens the default SVOD subscription
 * dialog tagged as an album banner nudge.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.utils.CommonUtils
import app.util2.AdUnitProvider as AppCommonMethod

class MusicVideoClickListener(
    val fragment: MusicVideoDetailsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.handleFullScreenEnterExit()
            }
            else -> {
                fragment.prepareForSubscription()
                AppCommonMethod.userRegion = "Music Video Screen"
                val context = fragment.requireContext()
                CommonUtils.showSubscriptionDialogDefault(
                    context,
                    PlanNames.SVOD.name,
                    "",
                    true,
                    null,
                    "",
                    null,
                    "nudge_album_banner",
                    "banner"
                )
            }
        }
    }
}
