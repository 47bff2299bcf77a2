/*
 * Supplies the fragment's PlaybackCallback, whose two overrides are declared external and so have
 * native bodies, plus two small listeners. One rebinds the shorts list after a subscription update
 * of type 2, and the other ignores both dialog events.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import com.ixtania.music.data.model.OnUserSubscriptionDialogIsFinish
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
import np.dcc.protect.EntryPoint
import app.tasks.getRvAdapter

class ShortsCallbackImpl(
    val shortsFragment: ShortsFragment,
    val track: Track
) : com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment.PlaybackCallback {
    external override fun onFinished()

    external override fun onTrackSelected(track: Track)

    class SubscriptionUpdateListener(private val shortsFragment: ShortsFragment) : com.ixtania.music.data.model.OnUserSubscriptionUpdate {
        override fun onUserSubscriptionUpdateCall(updateType: Int, contentId: String) {
            // Only update type 2 refreshes the list; every other type is ignored.
            // notifyDataSetChanged rebinds all visible items, not just the one matching contentId.
            if(updateType == 2) {
                shortsFragment.getRvAdapter().notifyDataSetChanged()
            }
        }
    }

    /**
     * Both callbacks are empty, so dialog completion and destruction have no effect here.
     */
    class DialogFinishListener : OnUserSubscriptionDialogIsFinish {
        override fun isFinish(finished: Boolean) {}
        override fun isDestroy(destroyed: Boolean) {}
    }

    companion object {
        /**
         * A companion init block runs once, during class initialization, before any instance
         * exists.
         */
        init {
            EntryPoint.stub(30)
        }
    }
}
