package com.ixtania.music.ui.base

import android.text.TextUtils
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.preference.PreferenceKeys
import com.ixtania.music.utils.preference.SharedPrefHelper
import events.StreamEvent
import j2.d1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.MediaItem
import java.util.HashMap
import java.util.concurrent.TimeUnit

class BaseActivity {
    private fun callUserStreamUpdate(
            streamItem: MediaItem?, baseActivity: BaseActivity, newOffset: Int, position: Int, from: Boolean) {
        var index = 0
        var event = StreamEvent.STREAM
        var contentId = ""
        var typeId = ""
        var totalDuration: Long = 0
        var playDuration: Long = 0
        run {
            try {
                var eventModel = EventModel()

                if (streamItem == null) {
                    eventModel = IxtaniaMusicApp.instance
                        .getEventModel("" + baseActivity.getCurrentTrack()?.id)
                    // Which player index is used depends on which peek height the sheet has
                    // settled at; any other offset leaves without sending.
                    if (newOffset == baseActivity.minPeekHeight) {
                        if (baseActivity.player?.Z0()!!) {
                            if (baseActivity.bannerAdManager != null) {
                                // The index from the player must fall inside songList, since
                                // contentId and typeId are read from songList at that index.
                                if (songList != null &&
                                                baseActivity.player != null &&
                                                songList!!.size >
                                                        baseActivity.player!!.X0()
                                ) {
                                    index = baseActivity.player!!.X0()
                                    Companion.repeatMode = index
                                    // Prefer the timeline window's duration, then the player's, then the event model's
                                    if (baseActivity.player!!
                                                    .G()!!
                                                    .w() > index) {
                                        totalDuration =
                                            baseActivity.player!!
                                                .G()!!
                                                .u(index, d1_2.d_2())!!
                                                .g()
                                    }
                                    // The window duration is used first; when it is negative the
                                    // player's value is tried, and the event model's stored
                                    // duration is the last fallback, each only when the one before
                                    // stayed negative.
                                    if (totalDuration < 0L) {
                                        totalDuration =
                                            baseActivity.player!!.S()
                                    }
                                    // eventModel.duration.toLong() throws on non-numeric text; the
                                    // outer catch then returns and no event is sent.
                                    if (totalDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration)) {
                                        totalDuration = eventModel.duration.toLong()
                                    }
                                    playDuration =
                                        baseActivity.player!!.y0()
                                    contentId = Companion.songList?.get(index)?.id.toString()
                                    typeId = Companion.songList?.get(index)?.typeId.toString()
                                    // The played position comes from the player; the event model's
                                    // duration_fg is used only when the player reports a negative
                                    // value.
                                    if (playDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration_fg)) {
                                        playDuration = eventModel.duration_fg.toLong()
                                    }
                                    // return@run only leaves the gathering block and goes on to
                                    // send events; every bare return in this block leaves the
                                    // method, so nothing is sent when a guard fails.
                                    return@run
                                }
                                return
                            }
                            return
                        }
                        return
                    } else if (newOffset == baseActivity.maxPeekHeight) {
                        if (baseActivity.bannerAdManager != null) {
                            if (songList != null &&
                                            baseActivity.player != null &&
                                            songList!!.size >
                                                    baseActivity.player!!.F0()
                            ) {
                                index = baseActivity.player!!.F0()
                                Companion.repeatMode = index
                                if (baseActivity.player!!
                                                .G()!!
                                                .w() > index) {
                                    totalDuration =
                                        baseActivity.player!!
                                            .G()!!
                                            .u(index, d1_2.d_2())!!
                                            .g()
                                }
                                if (totalDuration < 0L) {
                                    totalDuration = baseActivity.player!!.S()
                                }
                                if (totalDuration < 0L &&
                                                !TextUtils.isEmpty(
                                                        eventModel.duration)) {
                                    totalDuration = eventModel.duration.toLong()
                                }
                                playDuration = baseActivity.player!!.y0()
                                contentId = Companion.songList?.get(index)?.id.toString()
                                typeId = Companion.songList?.get(index)?.typeId.toString()
                                if (playDuration < 0L &&
                                                !TextUtils.isEmpty(
                                                        eventModel.duration_fg)) {
                                    playDuration = eventModel.duration_fg.toLong()
                                }
                                return@run
                            }
                            return
                        }
                        return
                    } else if (newOffset ==
                                    baseActivity.defaultPeekHeight) {
                        // The default-peek branch never falls back to duration_fg, unlike the
                        // other two offsets, so a negative play position stays negative until
                        // clamped.
                        if (baseActivity.player?.Y0()!!) {
                            if (baseActivity.bannerAdManager != null) {
                                if (songList != null &&
                                                baseActivity.player != null &&
                                                songList!!.size >
                                                        baseActivity.player!!.S0()
                                ) {
                                    index = baseActivity.player!!.S0()
                                    Companion.repeatMode = index
                                    if (baseActivity.player!!
                                                    .G()!!
                                                    .w() > index) {
                                        totalDuration =
                                            baseActivity.player!!
                                                .G()!!
                                                .u(index, d1_2.d_2())!!
                                                .g()
                                    }
                                    if (totalDuration < 0L) {
                                        totalDuration =
                                            baseActivity.player!!.S()
                                    }
                                    if (totalDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration)) {
                                        totalDuration = eventModel.duration.toLong()
                                    }
                                    playDuration =
                                        baseActivity.player!!.y0()
                                    contentId = Companion.songList?.get(index)?.id.toString()
                                    typeId = Companion.songList?.get(index)?.typeId.toString()
                                    return@run
                                }
                                return
                            }
                            return
                        }
                        return
                    } else {
                        return
                    }
                } else {
                    // The item branch takes its ids from streamItem rather than songList; they are
                    // cleared first so a failure before assignment leaves them empty and the send
                    // is skipped.
                    contentId = ""
                    typeId = ""
                    try {
                        eventModel = IxtaniaMusicApp.instance
                            .getEventModel("" + streamItem?.id)

                        if (baseActivity.bannerAdManager != null) {
                            if (baseActivity.player != null) {
                                // A negative position means no item index is known, and the method
                                // returns without sending.
                                if (position > -1) {
                                    index = position
                                    Companion.repeatMode = index
                                    if (baseActivity.player?.duration != null) {
                                        totalDuration = baseActivity.player?.duration!!
                                    }
                                    if (totalDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration)) {
                                        totalDuration = eventModel.duration.toLong()
                                    }
                                    if (baseActivity.player?.y0() != null) {
                                        playDuration =
                                            baseActivity.player?.y0()!!
                                    }
                                    // Count the whole item as played; the model's duration is in seconds
                                    if (from && !TextUtils.isEmpty(eventModel.duration)) {
                                        // from counts the whole item as both played and total;
                                        // eventModel.duration is in seconds, so 240 becomes 240000
                                        // ms, matching the player values it replaces.
                                        playDuration = eventModel.duration.toLong() * 1000
                                        totalDuration = eventModel.duration.toLong() * 1000
                                    }
                                    contentId = streamItem?.id.toString()
                                    typeId = streamItem?.typeId.toString()
                                    return@run
                                }
                                return
                            }
                            return
                        }
                        return
                    } catch (e: java.lang.Exception) {
                        typeId = ""
                    }
                }
            } catch (e: Exception) {
                return
            }
        }
        try {
            try {
                // Unresolved durations keep -1 or other negatives from the fallbacks; they are
                // clamped to zero so the seconds conversion and the "> 0" checks below never see a
                // negative value.
                if (totalDuration < 0L) {
                    totalDuration = 0L
                }
                if (playDuration < 0L) {
                    playDuration = 0L
                }
            } catch (e: Exception) {
                com.ixtania.music.utils.CommonUtils.logEvent(
                        "callUserStreamUpdate1", "Error-1" + e.message)
            }

            // Nothing is sent, and no coroutine started, unless both contentId and typeId were set
            // by one of the branches above.
            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(typeId)) {
                val param = HashMap<String, String>()
                // Durations are held in milliseconds and sent in whole seconds, truncated: 95500
                // ms is sent as "95".
                param["totalDuration"] = if (totalDuration > 0L)
                    TimeUnit.MILLISECONDS.toSeconds(totalDuration).toString() +
                            ""
                else "0"
                param["playDuration"] = if (playDuration > 0L)
                    TimeUnit.MILLISECONDS.toSeconds(playDuration).toString() +
                            ""
                else "0"
                param["contentId"] = contentId + ""
                param["typeId"] = typeId + ""
                // The shared preference helper may not exist yet when this runs, so one is created
                // before every use.
                if (SharedPrefHelper.getInstance() == null) {
                    SharedPrefHelper.setInstance(SharedPrefHelper())
                }
                param["userId"] =
                    SharedPrefHelper.getInstance().getUserId()!!
                if (totalDuration > 0L || playDuration > 0L) {
                    // The connection check guards only typeId 5; typeIds 22, 114 and 117 send the
                    // event even when offline, because the || terms sit outside the parenthesised
                    // &&.
                    if ((ConnectionUtil(baseActivity).isConnected(false) &&
                                    typeId + "" == "5") ||
                                    typeId + "" == "22" ||
                                    typeId + "" == "114" ||
                                    typeId + "" == "117"
                    ) {
                        baseActivity.bannerAdManager?.sendEvent(baseActivity, param)
                    }
                }
                // Without a streamItem the songList entry at index is reported; with one, the item
                // itself is played and reported with the from flag.
                if (streamItem == null) {
                    if (songList != null &&
                                    !songList!!.isEmpty() &&
                                    songList!!.size > index
                    ) {
                        baseActivity.sendStreamEvent(
                                songList?.get(index)!!, event)
                    }
                } else {
                    CommonUtils.logEvent("EventCheck", "Stream1188")
                    baseActivity.playTrack(streamItem, event, from)
                }
                if (SharedPrefHelper.getInstance() == null) {
                    SharedPrefHelper.setInstance(SharedPrefHelper())
                }

                // The first-stream event fires only while the preference still holds its default
                // true; it is set to false right after logging, so it is sent at most once per
                // stored preference. playDuration here is in milliseconds, so any play over 10 ms
                // counts.
                if (SharedPrefHelper.getInstance().getBoolean(PreferenceKeys.firstStreamKey(), true) &&
                                !TextUtils.isEmpty(contentId) &&
                                playDuration > 10
                ) {
                    val eventValues = HashMap<String, Any>()
                    eventValues.put(AFInAppEventParameterName.CONTENT_ID, contentId)
                    AppsFlyerLib.getInstance()
                        .logEvent(IxtaniaMusicApp.instance, "first_stream", eventValues)
                    if (SharedPrefHelper.getInstance() == null) {
                        SharedPrefHelper.setInstance(SharedPrefHelper())
                    }
                    SharedPrefHelper.getInstance()
                        .putBoolean(PreferenceKeys.firstStreamKey(), false)
                }

                // The remote update runs on the IO dispatcher so it does not block the caller; it
                // receives the clamped millisecond values.
                CoroutineScope(Dispatchers.IO).launch {
                    userStreamUpdateCoroutine(
                            streamItem, index, totalDuration, playDuration)
                }
                return
            } else {
                return
            }

        } catch (e: Exception) {
            com.ixtania.music.utils.CommonUtils.logEvent(
                    "callUserStreamUpdate1", "Error-2" + e.message)
            e.printStackTrace()
        }
    }
}
