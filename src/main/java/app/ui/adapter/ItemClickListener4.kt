/*
 * Handles clicks on rows of two adapters, and the integer type picks what each click does. Types 0
 * and 2 cast the owner to BodyRowsDaoImpl and pass the holder's clickedItem and the position to
 * its onItemClickListener. Type 1 checks subscription and age rules for one episode and, if both
 * pass, opens VideoPlayerActivity with a bundle built from that row. Any other type casts the
 * owner to PlaylistRowAdapter and forwards the click unless a feature check on the item's explicit
 * flag returns true. The owner and payload must match the type, or the casts throw.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import java.util.concurrent.TimeUnit

/**
 * owner and payload are stored as loose types and cast inside onClick, so one class can serve both
 * adapters; the caller must pair each type with the matching owner and payload.
 */
class ItemClickListener4(
    private val position: Int,
    private val type: Int,
    private val owner: RecyclerView.Adapter<*>,
    private val payload: Any
) : View.OnClickListener {

    /**
     * Short form for BodyRowsDaoImpl rows: the view holder becomes the payload, so this form only
     * suits types 0 to 2, whose casts expect a holder.
     */
    constructor(
        adapter: BodyRowsDaoImpl,
        position: Int,
        holder: RecyclerView.ViewHolder,
        type: Int
    ) : this(position, type, adapter, holder)

    override fun onClick(view: View) {
        // type selects the adapter and click handler this listener serves
        when (type) {
            0 -> {
                val adapter = owner as BodyRowsDaoImpl
                val holder = payload as BodyRowsDaoImpl.ItemViewHolder
                adapter.onItemClickListener?.onItemClick(holder.clickedItem, position)
            }

            1 -> {
                val adapter = owner as BodyRowsDaoImpl
                val vh = payload as BodyRowsDaoImpl.MediaViewHolder
                val mContext: Context? = adapter.context
                // The press animation only affects looks, so any failure in it is ignored and the
                // playback path still runs.
                try {
                    CommonUtils.animateViewDefault(mContext, vh.llWatchNow)
                } catch (e: Exception) {
                }
                val lActivity = adapter.activity
                val mModifiedList = adapter.modifiedList
                if (mContext != null) {
                    try {
                        // Every !! in this block throws if any link in its chain is null; the
                        // catch at the end then logs the error and no player starts. The model
                        // describes one video episode, not a download or direct payment, and
                        // allows the subscription popup.
                        val model = DownloadPlayCheckModel().apply {
                            contentId = mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)?.data?.id!!
                            contentTitle = mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(
                                position)?.data?.name!!
                            planName = mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)?.data?.movierights?.toString()!!
                            isAudio = false
                            isDownloadAction = false
                            isDirectPaymentAction = false
                            queryParam = ""
                            isShowSubscriptionPopup = true
                            clickAction = ClickAction.FOR_SINGLE_CONTENT
                        }
                        var age = ""
                        // Only the first character of the censor rating goes to the age check; a
                        // null or empty rating leaves age empty.
                        val rating = mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.attributeCensorRating
                        if (!rating.isNullOrEmpty())
                            age = rating.first().toString()

                        AdUnitProvider.screenName = "Original Episode List"
                        val canPlay = CommonUtils.checkSubscriptionStatus(
                            lActivity,
                            model,
                            null,
                            "drawer_svod_tvshow_episode",
                            CommonUtils.getDrawerDownloadLabel(
                                CommonUtils.getAdsConfigFromCache().drawerSvodTvshowEpisode,
                                ""
                            )
                        )

                        // Playback goes ahead only when the subscription check allows it and the
                        // age check reports no restriction; otherwise the click ends here.
                        if (canPlay && !CommonUtils.isAgeRestricted(lActivity, age, null, true)) {
                            val videoPlayerIntent = Intent(lActivity, VideoPlayerActivity::class.java)
                            val mVideoPlayerBundle = Bundle()

                            // The row's full track list goes under original_season, copied into an
                            // ArrayList because the bundle method takes that type; if any link in
                            // the chain is null, a null entry is stored.
                            mVideoPlayerBundle.putParcelableArrayList(
                                "original_season",
                                mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.let { ArrayList(it) }
                            )
                            mVideoPlayerBundle.putString("videoAudioList", "video")
                            mVideoPlayerBundle.putString(
                                "selected_content_id",
                                 mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.id
                            )
                            mVideoPlayerBundle.putInt(
                                "content_type",
                                5
                            )
                            mVideoPlayerBundle.putBoolean(
                                "isOriginal",
                                true
                            )
                            mVideoPlayerBundle.putString(
                                "original_episode",
                                mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.subTitle
                            )
                            mVideoPlayerBundle.putInt(
                                "type_id",
                                mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.type
                            )
                            videoPlayerIntent.putExtra("BundleKey", mVideoPlayerBundle)
                            videoPlayerIntent.putExtra(
                                "thumbnailImg",
                                mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.image
                            )
                            videoPlayerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

                            // The saved position for this content id is treated as seconds and
                            // turned into milliseconds, so 42 becomes 42000. If there is no saved
                            // value, the !! throws and the catch drops the click.
                            val seconds = TimeUnit.SECONDS.toMillis(
                                IxtaniaMusicApp.getInstance()!!
                                    .getVideoPosition(mModifiedList[position]?.orignalItems?.get(0)?.data?.misc?.track?.get(position)!!.data!!.id)!!
                            )
                            mVideoPlayerBundle.putLong(
                                "video_start_position",
                                seconds
                            )

                            // Only MainActivity stores, in shared preferences, whether its player
                            // view state equals 2, and is then prepared before the video player
                            // opens; other activities just start the intent.
                            if (lActivity is MainActivity) {
                                if (lActivity.getPlayerViewState().equals(2)) {
                                    SharedPrefHelper.getInstance()
                                        .setPlayerStateFlag(true)
                                } else {
                                    SharedPrefHelper.getInstance()
                                        .setPlayerStateFlag(false)
                                }
                                lActivity.prepareForVideoPlayer()
                            }
                            lActivity.startActivity(videoPlayerIntent)
                        }
                    } catch (e: Exception) {
                        // Any exception from the lookups, the checks or the launch lands here, so
                        // a bad row ends in a log line instead of a crash.
                        CommonUtils.logDebugMessage("ItemClickListener4", "Could not start episode playback: $e")
                    }
                }
            }

            2 -> {
                val adapter = owner as BodyRowsDaoImpl
                val holder = payload as BodyRowsDaoImpl.SimpleViewHolder
                adapter.onItemClickListener?.onItemClick(holder.clickedItem, position)
            }

            else -> {
                val adapter = owner as PlaylistRowAdapter
                val item = payload as PlaylistModel.Data.Body.Row.RowData
                // If the feature check on the item's explicit flag returns true, the click is
                // dropped; otherwise the listener gets the position with torun true and refresh
                // false.
                if (!CommonUtils.checkFeatureEnabledDefault(adapter.context, item.misc.explicit)) {
                    adapter.onItemClickListener?.onItemClick(position, torun = true, refresh = false)
                }
            }
        }
    }
}
