package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ProgressBar
import com.google.android.gms.cast.framework.CastContext
import app.analytics2.EventManager
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.analytics.event.StreamFailedEvent
import app.util2.SnackbarHelper

/**
 * Fragment that shows music video details.
 */
class MusicVideoDetailsFragment : BaseFragment() {

    inner class PlayerEventListener : g3.j0_2.c_2 {
        /**
         * Maps each playback state to loader visibility or to loading the first playlist item. It
         * does nothing while the fragment is detached, and it ignores states it does not list.
         */
        override fun a0(playbackState: Int) {
            CommonUtils.logDebugMessage(
                "MusicVideo", "MusicVideoDetailFragment-PlayerEventListener-onPlaybackStateChanged-playbackState-${playbackState} ${player==emptyPlayer}"
            )

            when (playbackState) {
                2 -> {
                    // The player is buffering (loading the content)
                    if (isAdded && `_$_findCachedViewById`(R.id.loading_exoplayer) as ProgressBar? != null) {
                        (`_$_findCachedViewById`(
                            R.id.loading_exoplayer
                        ) as ProgressBar).visibility = View.VISIBLE
                    }
                }
                1 -> {
                    // Idle: once the cast session has finished, the first item of the playlist is loaded
                    if (isAdded && CommonUtils.isAdsEnabled() && player == emptyPlayer
                        && !hasLoadedCastContent
                    ) {

                        val castContext: CastContext? = CastContext.getSharedInstance()
                        // Keeps -1 when there is no cast session or remote client, so the check
                        // below fails and nothing loads.
                        var isLastItem = -1
                        if(castContext != null && castContext.sessionManager != null && castContext.sessionManager.currentCastSession != null && castContext.sessionManager.currentCastSession!!.remoteMediaClient
                                != null) {
                            isLastItem = castContext.sessionManager.currentCastSession!!.remoteMediaClient!!.idleReason
                        }
                        // The load happens only when the remote client's idle reason equals 1. Any
                        // other value, or no session, skips it.
                        if(isLastItem == 1) {
                            // These checks make get(0) below safe. Only the first row of the
                            // playlist is ever loaded, whatever item just played.
                            if (currentPlaylist != null && currentPlaylist?.data != null && currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows?.isNotEmpty() == true && currentPlaylist?.data?.body?.rows?.size!! > 0
                            ) {
                                CommonUtils.logDebugMessage(
                                    "MusicVideo",
                                    "MusicVideoDetailFragment-onPositionDiscontinuity-id-${currentPlaylist?.data?.body?.rows?.get(0)?.data?.id}"
                                )
                                val itemId = currentPlaylist?.data?.body?.rows?.get(0)?.data?.id
                                loadItem(itemId.toString())
                                // Set only after a successful load, so this idle path loads the
                                // first item at most once while the flag stays set. Without it,
                                // every later idle report with the empty player would reload the
                                // same item.
                                hasLoadedCastContent = true
                            }
                        }
                    }
                }
                3 -> {
                    // The player is able to immediately play
                    if (isAdded && `_$_findCachedViewById`(R.id.loading_exoplayer) as ProgressBar? != null) {
                        (`_$_findCachedViewById`(
                            R.id.loading_exoplayer
                        ) as ProgressBar).visibility = View.GONE
                    }
                }
                4 -> {
                    // Playback ended: the first item of the playlist is loaded next
                    if (isAdded && CommonUtils.isAdsEnabled()
                    ) {
                        // Returning here leaves the whole callback. With ads enabled, only premium
                        // users get the next item when playback ends.
                        if (!CommonUtils.isPremiumUser()) {
                            return
                        }
                        if (currentPlaylist != null && currentPlaylist?.data != null && currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows?.isNotEmpty() == true && currentPlaylist?.data?.body?.rows?.size!! > 0) {
                            CommonUtils.logDebugMessage(
                                "MusicVideo",
                                "MusicVideoDetailFragment-onPositionDiscontinuity-id-${currentPlaylist?.data?.body?.rows?.get(0)?.data?.id}"
                            )
                            val itemId = currentPlaylist?.data?.body?.rows?.get(0)?.data?.id
                            loadItem(itemId.toString())
                        }
                    }
                }
                else -> {

                }
            }
        }

        /**
         * Reports a stream failure for the current content, then runs a connection check for error
         * code 2001. Both log lines run even when there is no current content.
         */
        override fun Y0(error: g3.h0_2) {
            // Handle the error
            CommonUtils.logDebugMessage(
                "TAG", "onPlayerError MusicVideoDetailsFragment callStreamFailedEvent:${error} "
            )
            // The analytics event is built and sent only while content is set. Nullable fields are
            // interpolated into strings, so a missing value is sent as the text "null".
            if (currentPlayableContent != null) {
                val screenName = "MusicVideo Player"
                // Removes the "playlist-" prefix, case-sensitively, so "playlist-123" becomes
                // "123". An id without the prefix is left unchanged.
                val contentId = currentPlayableContent?.data?.head?.headData?.id?.replace("playlist-","",false)
                val contentType =
                    "${currentPlayableContent?.data?.head?.headData?.type}"
                val duration = "00:00"
                val errorCode = ""
                val errorType = error.b()
                // P Code and S Code both come from the same pName field, so the event carries
                // identical values for both.
                val pcode = "${currentPlayableContent?.data?.head?.headData?.misc?.pName}"
                val scode = "${currentPlayableContent?.data?.head?.headData?.misc?.pName}"
                val ap = ""
                val buff = ""

                val eventInfoStreamFailEvent = StreamFailedEvent(
                    hashMapOf<String, String>(
                        "Connection Type" to "${ConnectionUtil.connectionType}",
                        "Consumption Type" to "Online",
                        "Content ID" to "$contentId",
                        "Content Type" to "${SnackbarHelper.getContentTypeName(contentType)}",
                        "duration" to "$duration",
                        "error_code" to "$errorCode",
                        "Error Type" to "$errorType",
                        "P Code" to "$pcode",
                        "S Code" to "$scode",
                        "AP" to "$ap",
                        "buff" to "$buff",
                        "screen_name" to "$screenName",
                        "source_page name" to "${MainActivity.pName}_${MainActivity.sName}",
                        "source_details" to "${MainActivity.pName}_${MainActivity.sName}"
                    )
                )
                EventManager.getInstance().sendEvent(eventInfoStreamFailEvent)
            }
            CommonUtils.logDebugMessage("TAG", "onPlayerError VideoPlayerActivity callStreamFailedEvent:${error} ")
            // Network error: check the connection
            if(error.a == 2001){
                // requireContext() throws if the fragment is no longer attached when this error
                // arrives.
                ConnectionUtil(requireContext()).checkConnection()
            }
        }

        /**
         * The listener interface requires these callbacks. This fragment does nothing with any of
         * them.
         */
        override fun Z0(value: Boolean) {
        }

        override fun d(value: g3.e1_2) {
        }

        override fun d0(value: Boolean) {
        }

        override fun e1(value: Int, flag: Boolean) {
        }

        override fun f0(value: g3.j0_2.a_2) {
        }

        override fun g1(value: Float) {
        }

        override fun h(value: g3.d0_2) {
        }

        override fun k(value: Boolean) {
        }

        override fun o0(value: Int, flag: Boolean) {
        }

        override fun o1(value: g3.x0_2) {
        }

        override fun p(value: i3.b_2) {
        }

        override fun p0(value: Long) {
        }

        override fun q0(value: g3.j0_2.b_2) {
        }

        override fun r1(value: g3.s0_2, index: Int) {
        }

        override fun v0() {
        }

        override fun w0(list: List<*>) {
        }

        override fun x1(value: g3.k_2) {
        }

        override fun z1(value: Long) {
        }
    }
}
