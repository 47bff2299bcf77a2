package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.newrelic.agent.android.api.v2.xXH.rcPGkZULVzPPs
import app.util2.DateUtils2
import util.TextHelper
import app.analytics2.EventManager
import app.analytics.event.AddedToPlaylistEvent

/**
 * Every !! here aborts the whole event on a missing field, and the catch drops it silently, so no
 * partial event is sent.
 */
suspend fun MyPlaylistDetailFragment.AddSongAnalyticsCoroutine() {
    try {
        val map = HashMap<String, String>()
        val mainFieldsEvent: EventModel = IxtaniaMusicApp.instance!!.getEventData(similarSongList?.get(selectedPosition)?.data?.id!!)
        map["Actor"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.actorf!!)
        map["Content ID"] = similarSongList?.get(selectedPosition)?.data?.id!!.replace("playlist-", "")
        map["Content Name"] = similarSongList?.get(selectedPosition)?.data?.title!!
        // A type matching the shared constant is reported as "Song"; any other type goes through
        // formatContentType.
        map["Content Type"] =
            if (similarSongList?.get(selectedPosition)?.data?.type.toString() == rcPGkZULVzPPs.lDnPGmveu) "Song" else TextHelper.formatContentType(similarSongList?.get(selectedPosition)?.data?.type!!.toString())
        map["Genre"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.genre!!)
        map["Language"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.lang!!)
        map["Lyricist"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.lyricist!!)
        map["Mood"] = similarSongList?.get(selectedPosition)?.data?.misc?.mood.toString() + ""
        // The item's own music directors win. The event data is used only when that list is null
        // or empty, and the key is left out when both are missing.
        if (similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf != null && similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf?.size!! > 0) {
            map["Music Director/Composer"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf!!)
        } else if (!TextUtils.isEmpty(mainFieldsEvent.musicDirectorComposer)) {
            map["Music Director/Composer"] = mainFieldsEvent.musicDirectorComposer.toString() + ""
        }
        map["Podcast Name"] = ""
        map["Podcast host"] = mainFieldsEvent.podcast_host.toString() + ""
        map["Singer"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.singerf!!)
        if (similarSongList?.get(selectedPosition)?.data?.misc?.tempo != null && similarSongList?.get(selectedPosition)?.data?.misc?.tempo?.size!! > 0) {
            map["Tempo"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.tempo!!)
        } else if (!TextUtils.isEmpty(mainFieldsEvent.tempo)) {
            map["Tempo"] = mainFieldsEvent.tempo.toString() + ""
        }
        if (similarSongList?.get(selectedPosition)?.data?.releasedate != null && !TextUtils.isEmpty(similarSongList?.get(selectedPosition)?.data?.releasedate)) {
            // Keeps only the year, so a date such as "2019/05/03 10:00:00" becomes "2019". It
            // expects the full date-time pattern.
            map["Year of release"] = DateUtils2.format(
                "yyyy/MM/dd HH:mm:ss", "yyyy", similarSongList?.get(selectedPosition)?.data?.releasedate!!).toString() + ""
        } else if (!TextUtils.isEmpty(mainFieldsEvent.release_Date)) {
            map["Year of release"] = mainFieldsEvent.release_Date.toString() + ""
        }
        EventManager.instance.sendEvent(AddedToPlaylistEvent(map))
    } catch (_: Exception) {
    }
}
