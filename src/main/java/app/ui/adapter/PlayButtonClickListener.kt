/*
 * Handles a tap on a track row's play button. A non-premium user tapping a flagged item gets a
 * subscription dialog and nothing else. Otherwise the adapter's listener gets the row position,
 * and the row icon is set from whether this track matches the entry at
 * BaseActivity.nowPlayingPosition in the shared song list and from the main activity's player
 * state.
 */
package app.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PlayButtonClickListener(
    val dataItemModel: PlaylistModel.Data.Body.Row.Data.Misc.Track.Data,
    val adapter: TrackListAdapter,
    val position: Int,
    val holder: TrackListAdapter.TrackViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Premium users skip the rights check. For others, the item type and movierights string
        // decide it, and the early return means the listener is never called.
        if (!CommonUtils.isPremiumUser()) {
            if (CommonUtils.isItemFlagged(dataItemModel.type, dataItemModel.misc.movierights.toString())) {
                CommonUtils.showSubscriptionDialogDefault(
                    adapter.context, PlanNames.SVOD.name,  "", true, null, "", null, "drawer_streaming_podcast"
                )
                return
            }
        }


        val isPlayingItem: Boolean
        // The listener runs before the now-playing check, so the comparison sees whatever the
        // shared list and index hold after it.
        adapter.listener?.onItemClick(position)
        isPlayingItem = if (!BaseActivity.songDataList.isNullOrEmpty()) {
            // The size check keeps get in range: with 3 songs and nowPlayingPosition 3 the result
            // is false instead of an exception.
            if (BaseActivity.songDataList?.size!!
                    .toInt() > BaseActivity.nowPlayingPosition
            ) {
                // The playing entry's id is compared as a string; a null entry or id makes the
                // trailing !! throw.
                BaseActivity.songDataList?.get(BaseActivity.nowPlayingPosition)?.id?.toString()
                    ?.equals(dataItemModel.id)!!
            } else {
                false
            }
        } else {
            false
        }

        if (isPlayingItem) {
            val mainActivity = (adapter.activityContext as MainActivity)
            // Only state 1 shows the pause icon; state 2 and every other value show the play icon.
            if (mainActivity.currentPlayerState() == 1)
                holder.playIcon?.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_pause_circle_filled));
            else if (mainActivity.currentPlayerState() == 2)
                holder.playIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        adapter.context,
                        R.drawable.ic_play_circle_filled
                    )
                );
            else
                holder.playIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        adapter.context,
                        R.drawable.ic_play_circle_filled
                    )
                );

        } else
            holder.playIcon?.setImageDrawable(
                ContextCompat.getDrawable(adapter.context, R.drawable.ic_play_circle_filled)
            )
    }
}
