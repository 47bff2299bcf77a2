/*
 * A single click listener class serves three row kinds. An integer mode picks the kind, and three
 * untyped slots are cast back in onClick. Mode 0 handles an episode row, mode 1 a track row in the
 * audiobook detail list, and any other mode toggles a language item's selection. The four-argument
 * constructor always sets mode 2 and fills the slots in language order. Slot order differs per
 * mode, so a caller of the general constructor must match the casts for its mode, or onClick
 * throws ClassCastException.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat

// The meaning of first, second and third depends on the mode
class MultiModeClickListener : View.OnClickListener {
    /**
     * Fixed at construction. 0 and 1 pick their branches, and every other value, including 2 from
     * the language constructor, takes the else branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val position: Int

    /**
     * The holder always goes into third. Mode 0 expects adapter, item and holder in that order;
     * mode 1 expects item, adapter and holder.
     */
    constructor(first: Any?, second: Any?, position: Int, holder: RecyclerView.ViewHolder?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.position = position
        this.third = holder
    }

    constructor(model: MusicLanguageSelectionModel.Data.Body.Row.Item?, holder: LanguageAdapter.LanguageViewHolder?, adapter: LanguageAdapter?, position: Int) {
        this@MultiModeClickListener.mode = 2
        this@MultiModeClickListener.first = model
        this@MultiModeClickListener.second = holder
        this@MultiModeClickListener.third = adapter
        this@MultiModeClickListener.position = position
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val adapter = first as EpisodeAdapter
                val obj1 = second as BodyDataItem
                val holder = third as EpisodeAdapter.RowViewHolder2
                // Non-premium users only get notifications cleared. For premium users, the
                // explicit check with its true flag decides, and a false result forwards the
                // holder view and position to the action listener. A null misc or explicit value
                // throws at the !!.
                if (!CommonUtils.isPremiumUser()) {
                    CommonUtils.clearNotifications(adapter.context)
                } else if (!CommonUtils.checkFeatureEnabled(adapter.context, obj1.misc?.explicit!!, true)) {
                    if (adapter.actionListener != null) {
                        adapter.actionListener!!.onAction(holder.holderView, position)
                    }
                }
            }

            1 -> {
                val obj = first as PlaylistModel.Data.Body.Row.Data.Misc.Track.Data
                val adapter = second as AudioBookDetailAdapter
                val holder = third as AudioBookDetailAdapter.TrackViewHolder
                var isContains = true
                // A non-premium user tapping a track with non-empty movierights gets the
                // subscription dialog instead of a selection. Premium status or empty rights skip
                // the dialog.
                if (!CommonUtils.isPremiumUser() && CommonUtils.hasItems(obj.misc.movierights)) {
                    CommonUtils.showSubscriptionDialogDefault(
                        adapter.appContext, PlanNames.SVOD.name, "", true, null, "", null, "drawer_streaming_podcast"
                    )
                } else {
                    // The listener is told of the selection before the icon is chosen below.
                    adapter.listener?.onItemSelected(position)
                    if (BaseActivity.Companion.trackList == null || BaseActivity.Companion.trackList!!.isEmpty()) {
                        isContains = false
                    }
                    // Guards the index: with 3 tracks and nowPlayingIndex 5 the check fails and
                    // the play icon is shown.
                    if (isContains && BaseActivity.Companion.trackList?.size!! > BaseActivity.Companion.nowPlayingIndex) {
                        // Only the currently playing track shows the pause icon
                        if (BaseActivity.Companion.trackList?.get(BaseActivity.Companion.nowPlayingIndex)?.id?.toString()?.equals(obj.id)!!) {
                            val activity = adapter.context as MainActivity
                            // adapter.context must be a MainActivity, or the cast above throws.
                            // Player state 1 shows the pause icon; 2 and any other value show
                            // play.
                            if (activity.getPlayerState() == 1) {
                                holder.playButton?.setImageDrawable(ContextCompat.getDrawable(adapter.appContext, R.drawable.ic_pause_circle_filled))
                            } else if (activity.getPlayerState() == 2) {
                                holder.playButton?.setImageDrawable(ContextCompat.getDrawable(adapter.appContext, R.drawable.ic_play_circle_filled))
                            } else {
                                holder.playButton?.setImageDrawable(ContextCompat.getDrawable(adapter.appContext, R.drawable.ic_play_circle_filled))
                            }
                        } else {
                            holder.playButton?.setImageDrawable(ContextCompat.getDrawable(adapter.appContext, R.drawable.ic_play_circle_filled))
                        }
                    } else {
                        holder.playButton?.setImageDrawable(ContextCompat.getDrawable(adapter.appContext, R.drawable.ic_play_circle_filled))
                    }
                }
            }

            else -> {
                val obj = first as MusicLanguageSelectionModel.Data.Body.Row.Item
                val holder = second as LanguageAdapter.LanguageViewHolder
                val adapter = third as LanguageAdapter

                CommonUtils.logDebugMessage("IsSelectedLang", "true")
                // Flips the item's flag and its icon together, so the model and this holder's view
                // stay in step.
                if (obj.isSelected) {
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_round_un_selection))
                    obj.isSelected = false
                } else {
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_round_selection))
                    obj.isSelected = true
                }
                // The listener gets the state after the flip; for example, a previously unselected
                // item reports true.
                if (adapter.listener != null) {
                    adapter.listener?.onSelectionChanged(position, obj.isSelected)
                }
            }
        }
    }
}
