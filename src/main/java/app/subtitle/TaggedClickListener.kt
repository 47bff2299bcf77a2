/*
 * Dispatches row clicks by an integer mode in the same way as PositionClickListener, but with its
 * own mode table. Mode 0 handles subtitle selection, 1 in-app campaign rows, 2 to 4 EpisodeAdapter
 * holders, 5 menu items, 6 downloaded songs, 7 favorites and 8 filter chips; any other value
 * handles similar songs. target and data are cast per mode, so a mismatched pair throws at the
 * cast. Modes 0 and 8 change the isSelected flags on shared items and then post
 * notifyDataSetChanged to the main looper, so the redraw happens after the listener call.
 */
package app.subtitle

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.CommonThreeDotsMenuItemModel
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

import app.ui.adapter.DownloadedAudioAdapter
import app.ui.adapter.SimilarSongsAdapter
import app.ui.adapter.MoodRadioFilterAdapter
import app.ui.adapter.FavoritedSongsAdapter
import app.ui.adapter.ThreeDotsMenuAdapter
import app.ui.adapter.EpisodeAdapter

import moengage.InAppCallback as CampaignStore

import inapp.InAppHelper

class TaggedClickListener(val target: Any?, val position: Int, val mode: Int, val data: Any?) : View.OnClickListener {

    /**
     * Reorders its arguments into the primary form, with the adapter as target and data passed
     * through unchanged.
     */
    constructor(position: Int, mode: Int, adapter: RecyclerView.Adapter<*>, data: Any?) : this(adapter, position, mode, data)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //subtitle
                val tag = target as SubtitleListAdapter
                val tagData: SubtitleItem = data as SubtitleItem

                if(tag.listener != null){

                    // Clearing every flag first keeps a single selection; a null entry throws.
                    for (e in tag.subtitles!!){
                        e!!.isSelected = false
                      }
                    tagData.isSelected = true

                    // Unlike the index adapter's callback, no position is passed.
                    tag.listener!!.onSelectionChanged()
                    // refresh the rows once the selection has changed
                    Handler(Looper.getMainLooper()).post {
                        tag.notifyDataSetChanged()
                    }
                }
            }

            1 -> {
                //InApp
                val tag = target as EpisodeAdapter.InAppViewHolder
                val tagData: EpisodeAdapter = data as EpisodeAdapter

                // When the campaign map is empty the click does nothing.
                if (CampaignStore.campaigns.values.size > 0) {
                    if (tag.inAppModel != null) {
                        // Copies the answer field's current text into the model before the dismiss
                        // and listener calls, so both see what was typed.
                        tag.inAppModel!!.userAnswer = tag.answerInput.text.toString()
                    }
                    if (InAppHelper.INSTANCE == null) {
                        synchronized(InAppHelper::class.java) {
                            InAppHelper.INSTANCE = InAppHelper.INSTANCE ?: InAppHelper()
                        }
                    }

                    InAppHelper.dismissInApp(
                        tagData.context,
                        tag.inAppModel?.inAppCampaign!!
                    )
                    // The listener receives the model, which may be null, and the bound position.
                    tagData.listener?.onInAppClick(tag.inAppModel, position)
                }
            }

            2 -> {
                val tag = target as EpisodeAdapter
                val tagData: EpisodeAdapter.RowViewHolder = data as EpisodeAdapter.RowViewHolder
                // Modes 2 to 4 differ only in the holder type data is cast to; each forwards the
                // holder's item with the position.
                tag.listener?.onItemClick(tagData.item, position)
            }

            3 -> {
                val tag = target as EpisodeAdapter
                val tagData: EpisodeAdapter.ButtonViewHolder = data as EpisodeAdapter.ButtonViewHolder
                tag.listener?.onItemClick(tagData.item, position)
            }

            4 -> {
                val tag = target as EpisodeAdapter
                val tagData: EpisodeAdapter.CardViewHolder = data as EpisodeAdapter.CardViewHolder
                tag.listener?.onItemClick(tagData.item, position)
            }

            5 ->{
                val tag = target as ThreeDotsMenuAdapter
                val tagData: CommonThreeDotsMenuItemModel = data as CommonThreeDotsMenuItemModel
                // The position goes first and the menu item second.
                tag.listener?.onMenuItemClick(position, tagData)
            }

            6 -> {
                //for songs
                val tag = target as DownloadedAudio?
                val tagData = data as DownloadedAudioAdapter
                // The roles are reversed here: target is the song and data is the adapter. A true
                // result from contains("AMOD") forwards the click directly. A null song or null
                // movierights gives null, which is not true, so control falls to the next branch.
                if (tag?.movierights?.contains("AMOD") == true) {
                    tagData.listener?.onItemClick(position, false)
                } else if (CommonUtils.instance.isContextValid(tagData.context)) {
                    // This uses the three-argument form with true, and the click is forwarded only
                    // when it returns false. A null explicit value throws.
                    if (!CommonUtils.instance.checkFeatureEnabledDefault(
                            tagData.context,
                            tag!!.explicit!!,
                            true
                        )
                    ) {
                        tagData.listener?.onItemClick(position, false)
                    }
                }
            }

            7 -> {
                val tag = target as FavoritedSongsAdapter
                val tagData: BookmarkDataModel.Data.Body.Row.Data = data as BookmarkDataModel.Data.Body.Row.Data
                if (!CommonUtils.instance.checkFeatureEnabledDefault(
                        tag.context,
                        tagData.misc!!.explicit
                    )
                ) {
                    // The flags here are false, false, and the click goes through only when the
                    // check fails.
                    tag.listener?.onItemClick(position, false, false)
                }
            }

            8 -> {
                //Filter Type Click
                val tag = target as MoodRadioFilterAdapter
                val tagData = data as MoodRadioFilterModel.Data.Body.Row.Item?

                for(i in 0 until tag.filters?.size!!){
                    tag.filters?.get(i)?.isSelected = false
                }

                // With a null item, every filter ends up unselected, but the listener is still
                // told the position.
                tagData?.isSelected = true

                tag.listener?.onFilterClick(position)

                // refresh the rows once the selection has changed
                Handler(Looper.getMainLooper()).post {
                    // Runs after onFilterClick returns, so the listener sees the new flags before
                    // the chips are redrawn.
                    tag.notifyDataSetChanged()
                }
            }

            else -> {
                //for recommendation
                val tag = target as SimilarSongsAdapter
                // This fallback covers every mode above 8 and any negative value.
                val tagData: RecommendedSongListRespModel.Data.Body.Similar.Data =
                    data as RecommendedSongListRespModel.Data.Body.Similar.Data

                if (!CommonUtils.instance.checkFeatureEnabledDefault(
                        tag.context,
                        tagData.misc!!.explicit
                    )
                ) {
                    // Forwards the click with true, false only when the explicit check returns
                    // false; a null misc throws.
                    tag.listener?.onSongActionSelected(position, true, false)
                }
            }
        }
    }
}
