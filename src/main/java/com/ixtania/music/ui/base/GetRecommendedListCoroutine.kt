/*
 * Turns a recommended-playlist response into track entries and hands them to the audio player
 * service as a queue addition. Each row's data, combined with the playlist head's data, becomes
 * one entry built by buildEventRequest. Once the list is queued, three follow-ups happen at
 * different times: the service starts at once, a local broadcast is sent about 500 ms later, and a
 * runnable is posted to the main thread after 1000 ms. The activity's loading flag is cleared at
 * the end.
 */
package com.ixtania.music.ui.base

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.ContextCompat
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.buildEventRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state.Resource

/**
 * The response may be null. A null response, or one with no data, queues nothing.
 */
class GetRecommendedListCoroutine(val response: Resource<PlaylistDynamicModel>?, val activity: BaseActivity) {
    fun run()
    {
        CommonUtils.logDebugMessage("getRecommendedList", "1")

        // The rows are stored on the activity before the empty check, so an empty list still
        // replaces the previous recommendations.
        response?.data?.let { model ->
            activity.recommendedContentList = model.data.body.rows
            CommonUtils.logDebugMessage("getRecommendedList", "BaseActivity-playNextSong-getRecommendedList-recommendedContentList.size-" + activity.recommendedContentList?.size)
            activity.recommendedContentList?.let { recommendedContentList ->
                if (recommendedContentList.isNotEmpty()) {
                    val tracks = ArrayList<Any>()

                    for (content in recommendedContentList) {
                        // The playable image is used only when it is present and not empty. A null
                        // or empty value falls back to the row's plain image.
                        val detailPageImage =
                            if (content.data!!.playble_image?.isEmpty() == false) {
                                content.data!!.playble_image.toString()
                            } else {
                                content.data!!.image
                            }

                        // Row fields describe the track and head fields describe the list it came
                        // from. The page type and content type are fixed for every track built
                        // here.
                        val album = CommonUtils.buildEventRequest(
                            content.data!!.id,
                            content.data!!.title,
                            content.data!!.subtitle,
                            content.data!!.type,
                            detailPageImage,
                            model.data.head.data.id,
                            model.data.head.data.title,
                            model.data.head.data.subtitle,
                            model.data.head.data.image,
                            DetailPages.RECOMMENDED_SONG_LIST_PAGE.value,
                            ContentTypes.AUDIO.value,
                            content.data!!.misc!!.explicit,
                            content.data!!.misc!!.restricted_download,
                            content.data!!.misc!!.attributeCensorRating.toString(),
                            content.data!!.misc!!.movierights.toString(),
                            content.data!!.misc!!.share
                        )

                        tracks.add(album)
                    }

                    if (tracks.isNotEmpty()) {
                        // Runs off the main thread after a 500 ms delay, and sends the event only
                        // if the activity still has a message receiver at that time.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(500L)
                            activity.messageReceiver?.let {
                                CommonUtils.logDebugMessage(
                                    "BroadcastReceiver",
                                    "mMessageReceiver-"
                                        .plus(
                                            activity.intent.getIntExtra(
                                                "EVENT",
                                                0
                                            )
                                        )
                                )
                                val recommendedSong =
                                    Intent("AudioPlayerEvent")
                                recommendedSong.putExtra(
                                    "EVENT",
                                    131
                                )
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(recommendedSong)
                            }
                        }

                        // The tracks are copied into a new ArrayList and passed through the
                        // Serializable extra overload, so each entry must be serializable when the
                        // intent is delivered.
                        val sIntent = Intent(activity, AudioPlayerService::class.java)
                        sIntent.action = "ADD_TO_QUEUE"
                        sIntent.putExtra("isQueueTrackList", true)
                        sIntent.putExtra("tracksList", ArrayList(tracks))
                        sIntent.putExtra("showAddToQueueToast", false)
                        ContextCompat.startForegroundService(activity.applicationContext, sIntent)

                        // Runs 1000 ms later on the main looper, after the service has been
                        // started and the delayed broadcast is due.
                        Handler(Looper.getMainLooper()).postDelayed(
                            u0.l0_2(activity, 10),
                            1000
                        )

                        CommonUtils.logDebugMessage(
                            "getRecommendedList",
                            "getRecommendedList: AUDIO_PLAYER_END_RESULT_CODE called"
                        )
                    }
                }
            }
        }

        // Reached on every non-throwing path, whether the response was null, empty or queued, so a
        // new request can start.
        activity.isRecommendedListLoading = false
    }
}
