package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.analytics2.EventManager
import app.analytics.event.MoreClickedEvent
import app.analytics.event.StreamStartEvent
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import playback.PlaybackStateListener
import s7.gL.DBcD

class MusicVideoDetailsFragment : BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener, View.OnTouchListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityCallback,
    OnUserSubscriptionUpdate, PlaybackStateListener, BaseActivity.ActivityEventListener,
    SimilarVideoFragment.SimilarVideoListener, OnParentItemClickListener {


    override fun onMoreClick(item: RowsItem?) {
        val bundle=Bundle()
        bundle.putParcelable("selectedMoreBucket", item)
        CommonUtils.logDebugMessage(
            TAG,
            "onMoreClick:selectedMoreBucket " + item?.heading
        )
        CommonUtils.logDebugMessage(
            TAG,
            "onMoreClick:selectedMoreBucket " + item?.image
        )
        var moreBucketListFragment=MoreBucketListFragment()
        moreBucketListFragment.arguments=bundle
        // The more-bucket list opens before the analytics event is sent, so a failure in analytics
        // cannot block navigation.
        this.nextStack(R.id.fl_container,this,moreBucketListFragment,false)

        val map = HashMap<String, String>()
        // Each value is prefixed with "", so a missing heading, title or type is sent as the text
        // "null" rather than being left out.
        map["bucket name"] = "" + item?.heading
        map["content_type"] = "" + currentPlaylist?.data?.head?.data?.title
        map["source_page name"] = SnackbarHelper.formatName("" + item?.type)

        // The event manager is created on first use
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(
            MoreClickedEvent(
                map
            )
        )
    }

    var maxVolume = 0
    var brightnessLevel = 0
    var currentPlayIndex = 0

    var exoPlayer: ExoPlayer? = null

    companion object {
        /**
         * The playlist lives in the companion, so every instance of this fragment shares it.
         * onMoreClick reads its title for the content type.
         */
        var currentPlaylist: PlaylistDynamicModel? = null
    }

    override fun onDownloadManagerChanged(downloadManager: e4.g, b: Boolean?) {

    }

    /**
     * This cast throws if the fragment is not attached to an AppCompatActivity. The stream event
     * relies on the outer catch to absorb that.
     */
    val applicationContext: Context
        get() = (activity as AppCompatActivity).applicationContext

    var playedIndexes: ArrayList<Int> = ArrayList()
    fun callStreamEventAnalytics(track: PlayableContentModel) {
        // Any failure while building or sending the event is swallowed, so analytics never
        // interrupts playback; it just means no event goes out.
        try {
            val eventModel =
                IxtaniaMusicApp.instance!!.getEventModel("" + track.data?.head?.headData?.id)
            eventModel.let {
                CommonUtils.logDebugMessage("eventModel", "eventModel : $eventModel")
                CommonUtils.logDebugMessage("eventModel", "track : $track")

                // The playback position in whole seconds stays 0 when there is no player or the
                // position is not positive. Both "duration" and "duration_fg" take this value.
                var momentum = 0L
                if (exoPlayer != null && exoPlayer?.getCurrentPosition() != null) {
                    if (exoPlayer?.getCurrentPosition()!! > 0) {
                        momentum =
                            TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.getCurrentPosition()!!)
                    }
                }


                val hashMap = HashMap<String, String>()
                hashMap["Actor"] = "" + it.actor
                hashMap["Audio Quality"] = "" + it.audioQuality
                // The bucket name falls back from the event model's bucketName to pName to the
                // track title, taking the first non-empty one.
                if (!TextUtils.isEmpty(it.bucketName)) hashMap["bucket name"] =
                    "" + it.bucketName else if (!TextUtils.isEmpty(it.pName)) hashMap["bucket name"] =
                    "" + it.pName else hashMap["bucket name"] =
                    "" + track.data?.head?.headData?.title
                hashMap["Connection Type"] =
                    ConnectionUtil(applicationContext).connectionType()

                // The content id drops a "playlist-" prefix (case-sensitive), so "playlist-123" is
                // reported as "123". A missing id gives the text "null" in "Content ID" and "pid".
                val vvv =
                    (if (track != null && track.data != null) track.data?.head?.headData?.id else null)?.replace(
                        "playlist-",
                        "",
                        ignoreCase = false
                    )
                // When there is no connection, "Offline" replaces the event model's consumption
                // type.
                if (ConnectionUtil(applicationContext).isConnected(false))
                    hashMap["Consumption Type"] = "" + it.consumptionType
                else hashMap["Consumption Type"] = "Offline"
                hashMap["Content ID"] = "" + vvv

                hashMap["Content Type"] =
                    SnackbarHelper.formatContentType("" + track.data?.head?.headData?.type)
                hashMap["Device Model"] = "" + SnackbarHelper.deviceModel()

                hashMap["duration"] = "" + momentum
                hashMap["duration_bg"] = ""
                hashMap["duration_fg"] = "" + momentum
                hashMap["Genre"] = "" + it.genre
                hashMap["Label"] = "" + it.label
                hashMap["Label_id"] = "" + it.label_id
                hashMap["Language"] = "" + it.language
                // The player duration is the fallback length. A non-empty metadata duration other
                // than "0" replaces it and is read as seconds. The `!!` on `exoPlayer?.duration`
                // throws when there is no player; the outer catch swallows that, so no event is
                // sent at all.
                var length = TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.duration!!)
                if (!TextUtils.isEmpty(it.duration!!) && !it.duration.equals("0")) {
                    length = it.duration!!.toLong()
                }
                if (length > 0) {
                    hashMap["length"] = "" + length
                } else {
                    hashMap["length"] = "0"
                }
                hashMap["Lyricist"] = "" + it.lyricist
                hashMap["Mood"] = "" + it.mood
                hashMap["Music Director/Composer"] = "" + it.musicDirectorComposer
                // The album name uses the same fallback order as the bucket name, with
                // originalAlbumName tried first.
                if (!TextUtils.isEmpty(it.originalAlbumName)) hashMap["Original Album Name"] =
                    "" + it.originalAlbumName else if (!TextUtils.isEmpty(it.pName)) hashMap["Original Album Name"] =
                    "" + it.pName else hashMap["Original Album Name"] =
                    "" + track.data?.head?.headData?.title

                var perComplete = 0.0
                if (momentum > 0 && length > 0) {
                    // Completion is the position as a share of the length in seconds, for example
                    // 45 s of 180 s gives 25.0. Both values must be positive, so an unknown length
                    // never divides by zero.
                    perComplete = momentum * 100.0 / length
                    try {
                        CommonUtils.logDebugMessage(
                            TAG,
                            "callStreamEventAnalytics: complitionPer:" + perComplete + DBcD.VgMJIXJIcxeG + length
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Rounds the completion to two decimals before it is reported
                try {
                    val valueStr = DecimalFormat("###.##").format(perComplete)
                    perComplete = valueStr.toDouble()
                } catch (e: java.lang.Exception) {
                }
                // The key is set only when some progress exists, and the value is cut to a whole
                // number, so 33.33 is reported as "33".
                if (perComplete > 0) hashMap["Percentage Completion"] =
                    "" + perComplete.toInt()
                hashMap["podcast_album_name"] =
                    "" + it.podcast_album_name
                hashMap["Singer"] = "" + it.singer
                hashMap["Song Name"] = "" + track.data?.head?.headData?.title
                hashMap["content_name"] = "" + track.data?.head?.headData?.title
                hashMap["content_type_id"] =
                    "" + track.data?.head?.headData?.type
                hashMap["source_details"] = "" + it.bucketName
                hashMap["Source Name"] = "" + it.sourceName
                hashMap["Source"] =
                    "" + MainActivity.sourcePage + "_" + MainActivity.sourceSection + "_" + it.bucketName
                hashMap["source_page"] =
                    "" + MainActivity.sourcePage + "_" + MainActivity.sourceSection + "_" + it.bucketName
                hashMap["Sub Genre"] = "" + it.subGenre
                hashMap["lyrics_type"] = "" + it.lyrics_type
                hashMap["Tempo"] = "" + it.tempo
                hashMap["Year of release"] = "" + DateUtils2.convertDate(
                    "yyyy/MM/dd HH:mm:ss",
                    "yyyy",
                    it.release_Date
                )
                hashMap["rating"] = "" + it.rating
                hashMap["is_original"] = "" + it.is_original()
                hashMap["category"] = "" + it.category

                // Casting counts only when a fragment tracker exists and reports casting; every
                // other case is sent as "false".
                if (fragmentTracker != null) {
                    if (fragmentTracker?.isCasting()!!) {
                        hashMap["cast_enabled"] = "true"
                    } else {
                        hashMap["cast_enabled"] = "false"
                    }
                } else {
                    hashMap["cast_enabled"] = "false"
                }

                // This is the only field not prefixed with "", so the event model's age_rating
                // value is stored as it is.
                hashMap["age_rating"] = it.age_rating
                hashMap["Content Pay Type"] = "" + it.content_Pay_Type
                hashMap["Critic_Rating"] = "" + it.critic_Rating
                hashMap["keywords"] = "" + it.keywords
                hashMap["Episode Number"] = "" + it.episodeNumber

                hashMap["ptype"] = "" + it.ptype
                hashMap["pid"] = "" + vvv
                hashMap["pname"] = "" + track.data?.head?.headData?.title
                hashMap["Release_Date"] = "" + DateUtils2.convertDate(
                    "yyyy/MM/dd HH:mm:ss",
                    "dd/MM/yyyy",
                    it.release_Date
                )

                // Season and episode come from the playing track only when its id matches the
                // event model's contentID. This overwrites the episode number set earlier;
                // otherwise the event model's own values are used.
                if (BaseActivity.Companion.currentTrack != null && BaseActivity.Companion.currentTrack?.data != null && it.contentID.equals(
                        BaseActivity.Companion.currentTrack?.data?.id
                    )
                ) {
                    hashMap["Season Number"] =
                        "" + BaseActivity.Companion.currentTrack?.data?.season
                    hashMap["Episode Number"] =
                        "" + BaseActivity.Companion.currentTrack?.data?.episode
                } else {
                    hashMap["Season Number"] = "" + it.season_Number
                    hashMap["Episode Number"] = "" + it.episodeNumber
                }

                hashMap["Subtitle Language Selected"] =
                    "" + it.subtitleLanguageSelected
                hashMap["Subtitle_Enable"] = "" + it.subtitleEnable
                hashMap["User_Rating"] = "" + it.userRating
                hashMap["Video_Quality"] = "" + it.videoQuality
                hashMap["screen_name"] = "MusicVideo Player"

                // The "carplay" flag is "false" only when the platform equals "Android", ignoring
                // case.
                if (AdUnitProvider.platform.equals("Android", true))
                    hashMap["carplay"] = "false"
                else hashMap["carplay"] = "true"
                // Paid users report their default plan label; everyone else reports "free".
                if (CommonUtils.isPremiumUser) {
                    hashMap["streamed_by_paid_user"] = "yes"
                    hashMap["subscription_plan_type"] =
                        CommonUtils.getDefaultLabel()
                } else {
                    hashMap["streamed_by_paid_user"] = "no"
                    hashMap["subscription_plan_type"] = "free"
                }

                CommonUtils.logDebugMessage("TAG", "callStreamEventAnalytics hashMap:$hashMap")
                // Only a non-empty song name sends a stream-start event. The position-based keys
                // are removed first, because at stream start the duration and completion values
                // built above are not sent; they are kept in the map only for the debug log.
                if (hashMap.containsKey("Song Name") && !TextUtils.isEmpty(hashMap.get("Song Name"))) {
                    hashMap.remove("duration")
                    hashMap.remove("duration_bg")
                    hashMap.remove("duration_fg")
                    hashMap.remove("Percentage Completion")

                    // The event manager is created on first use
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(
                        StreamStartEvent(
                            hashMap
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }
}
