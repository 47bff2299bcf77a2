/*
 * Routes a row click to the matching adapter callback, using an integer mode fixed when the
 * listener is built. The listener keeps no state of its own beyond its four constructor values. In
 * onClick, target and data are untyped and are cast back to the types that mode expects, so the
 * caller must pass a matching pair or the cast throws ClassCastException. Mode 0 changes the
 * selection flags on the subtitle items. Modes 1 to 4 serve EpisodeAdapter rows, modes 5 and 6
 * forward song clicks only after an explicit-content check, mode 7 forwards a download item, and
 * any other value treats target as an order.
 */
package app.subtitle

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

import app.ui.adapter.EpisodeAdapter
import app.ui.adapter.ChannelAdapter
import app.ui.adapter.PlaylistSongAdapter
import app.ui.adapter.FavoritedSongsAdapter
import app.ui.adapter.Itype50PagerAdapter
import app.ui.adapter.OrderAdapter as VideoDetailViewModel

import moengage.InAppCallback as CampaignStore

import inapp.InAppHelper

import kotlin.jvm.internal.Ref

class PositionClickListener(val target: Any?, val position: Int, val mode: Int, val data: Any?) : View.OnClickListener {

    /**
     * The argument order is adapter, position, holder, mode, but the holder is stored as data.
     * That fits modes 2 to 4, which cast data to an EpisodeAdapter view holder.
     */
    constructor(adapter: EpisodeAdapter, position: Int, holder: RecyclerView.ViewHolder, mode: Int) : this(adapter, position, mode, holder)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //for subtitle select

                val tag = target as SubtitleIndexAdapter
                val tagData: SubtitleItem = data as SubtitleItem

                if(tag.listener != null){

                    // Clearing every item before setting the clicked one leaves exactly one
                    // subtitle selected. A null entry in the list throws at e!!.
                    for (e in tag.subtitles!!){
                        e!!.isSelected = false
                    }
                    tagData.isSelected = true

                    // The listener gets the position captured when the row was bound, and it is
                    // called before the rows are redrawn.
                    tag.listener.onItemClick(position)
                    // refresh the rows once the selection has changed
                    Handler(Looper.getMainLooper()).post {
                        // Posting to the main looper defers the redraw until after this click
                        // handler and the listener call have returned.
                        tag.notifyDataSetChanged()
                    }
                }
            }

            1 -> {
                //InApp
                val tag = target as EpisodeAdapter.InAppViewHolder
                val tagData = data as EpisodeAdapter

                // Nothing happens while the campaign map is empty, not even the listener call.
                if (CampaignStore.campaigns.values.size > 0) {
                    if (tag.inAppModel != null) {
                        // Double-checked creation: the outer check skips the lock once INSTANCE is
                        // set, and the inner ?: keeps a thread that waited from replacing an
                        // instance another thread created.
                        if (InAppHelper.INSTANCE == null) {
                            synchronized(InAppHelper::class.java) {
                                InAppHelper.INSTANCE = InAppHelper.INSTANCE ?: InAppHelper()
                            }
                        }

                        InAppHelper.dismissInApp(
                            tagData.context,
                            tag.inAppModel?.inAppCampaign!!
                        )
                    }
                    // This runs even when inAppModel is null, and the listener then receives that
                    // null.
                    tagData.listener?.onInAppClick(tag.inAppModel, position)
                }
            }

            2 -> {
                //item click, then mute and stop the shared player
                val tag = target as EpisodeAdapter
                val tagData = data as EpisodeAdapter.PlayRowViewHolder

                if(tag.listener != null){
                    tag.listener!!.onItemClick(tagData.item,position)

                    // The shared flag is cleared and the volume muted before stopping, and only
                    // when a player exists.
                    if (Itype50PagerAdapter.PlayerHolder.getPlayer() != null) {
                        Itype50PagerAdapter.isPlaying = false
                        Itype50PagerAdapter.PlayerHolder.getPlayer()?.setVolume(0.0f)
                        Itype50PagerAdapter.PlayerHolder.stopPlayer()
                    }
                }
            }

            3 ->{
                val tag = target as EpisodeAdapter
                val tagData = data as EpisodeAdapter.HeaderViewHolder

                if(tag.listener != null){
                    tag.listener!!.onItemClick(tagData.item,position)
                }
            }

            4 ->{
                val tag = target as EpisodeAdapter
                val tagData = data as EpisodeAdapter.ActionViewHolder
                if(tag.listener != null){
                    tag.listener!!.onItemClick(tagData.item,position)
                }
            }

            5 -> {
                val tag = target as PlaylistSongAdapter
                val tagData: PlaylistModel.Data.Body.Row.Data =
                    data as PlaylistModel.Data.Body.Row.Data

                // The click is forwarded only when the check on the item's explicit value returns
                // false. A null misc throws.
                if (!CommonUtils.instance.checkFeatureEnabledDefault(
                        tag.context,
                        tagData.misc!!.explicit
                    )
                ) {
                    // The flags here are false, false, while mode 6 sends false, true.
                    tag.listener?.onItemClick(position, false, false)
                }
            }

            6 -> {
                val tag = target as FavoritedSongsAdapter
                val tagData: BookmarkDataModel.Data.Body.Row.Data = data as BookmarkDataModel.Data.Body.Row.Data
                if (!CommonUtils.instance.checkFeatureEnabledDefault(
                        tag.context,
                        tagData.misc!!.explicit
                    )
                ) {
                    tag.listener?.onItemClick(position, false, true)
                }
            }

            7 -> {
                val tag = target as ChannelAdapter
                // data arrives wrapped in a Ref.ObjectRef. Its element is unwrapped and cast, and
                // a null element is passed on as null.
                val tagData: Ref.ObjectRef<*> = data as Ref.ObjectRef<*>
                tag.listener?.onDownloadClick(tagData.element as DownloadedAudio?)
            }

            else -> {
                // This is the fallback for every mode not listed above. A null order makes the
                // click do nothing, and data must be the adapter imported as VideoDetailViewModel.
                val tag = target as UserOrdersModel.Order?
                val tagData: VideoDetailViewModel = data as VideoDetailViewModel
                if (tag != null) {
                    tagData.callback.onOrderClick(
                        tag,
                        position
                    )
                }
            }
        }
    }
}
