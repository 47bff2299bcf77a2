/*
 * Builds the attribute map for an "added to playlist" analytics event from one selected list item
 * and sends it as an AddedToPlaylistEvent through EventManager. There are two entry points: the
 * class reads playlistItems at selectedIndex from AddSongInPlayListFragment, and the suspend
 * extension reads similarSongList at selectedPosition from MyPlaylistDetailFragment. Both fill
 * most keys from the item's own data. For music director, tempo and release year they fall back to
 * an EventModel fetched from IxtaniaMusicApp by the item id. Both catch every Exception without
 * rethrowing, so a failure before the send means no event goes out.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import app.analytics2.EventManager
import com.ixtania.music.IxtaniaMusicApp
import app.analytics.event.AddedToPlaylistEvent
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.EventModel
import com.newrelic.agent.android.api.v2.xXH.rcPGkZULVzPPs
import util.TextHelper

class AddSongAnalyticsCoroutine(val fragment: AddSongInPlayListFragment) {

    /**
     * Does nothing unless playlistItems has entries and selectedIndex is below its size. Every
     * later access repeats the same index lookup on that list.
     */
    operator fun invoke() {
        val fragment=fragment
        try {
            if (!fragment.playlistItems.isNullOrEmpty() && fragment.selectedIndex < fragment.playlistItems!!.size) {
                val attributes: MutableMap<String, String> = HashMap()
                // The EventModel is only read in the fallback branches below, when the item itself
                // lacks music director, tempo or release date.
                val model =
                    IxtaniaMusicApp.instance!!.getEventModel(fragment.playlistItems!![fragment.selectedIndex].data?.id)
                attributes["Actor"] = SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.actorf)


                // Playlist ids carry a "playlist-" prefix that is not reported
                val onlyNumbericIds =
                    fragment.playlistItems!![fragment.selectedIndex].data?.id?.replace(
                        "playlist-", "", false
                    )
                // With a null id the "Content ID" key is left out of the map entirely. The
                // replacement is case-sensitive and removes every occurrence, so "playlist-42" is
                // reported as "42".
                onlyNumbericIds?.let { attributes["Content ID"] = it }
                // A null title is stored as the text "null", because toString is called on the
                // nullable value.
                attributes["Content Name"] =
                    fragment.playlistItems!![fragment.selectedIndex].data?.title.toString()
                // Type "21" is reported as "Song". Any other type, including a null type that
                // becomes "null", goes through SnackbarHelper.formatText.
                if (fragment.playlistItems!![fragment.selectedIndex].data?.type.toString()
                        .equals("21")
                ) {
                    attributes["Content Type"] = "Song"
                } else {
                    attributes["Content Type"] =
                        SnackbarHelper.formatText(
                            fragment.playlistItems!![fragment.selectedIndex].data?.type.toString()
                        )
                }
                attributes["Genre"] =
                    SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.genre)
                attributes["Language"] =
                    SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.lang)
                attributes["Lyricist"] =
                    SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.lyricist)
                // String concatenation turns a missing mood into the text "null" rather than
                // skipping the key.
                attributes["Mood"] =
                    "" + fragment.playlistItems!![fragment.selectedIndex].data?.misc?.mood
                // The item's own music director list wins when it has entries. Otherwise the
                // EventModel value is used, and only when it is non-empty.
                if (!fragment.playlistItems!![fragment.selectedIndex].data?.misc?.musicdirectorf.isNullOrEmpty() && (fragment.playlistItems!![fragment.selectedIndex].data?.misc?.musicdirectorf?.size
                        ?: 0) > 0
                ) {
                    attributes["Music Director/Composer"] =
                        SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.musicdirectorf)
                } else {
                    if (!TextUtils.isEmpty(model.musicDirectorComposer)) {
                        attributes["Music Director/Composer"] =
                            "" + model.musicDirectorComposer
                    }
                    // "Podcast host" is written only in this fallback branch, so items that list
                    // music directors carry no podcast host key.
                    attributes["Podcast host"] =
                        "" + model.podcast_host
                }
                attributes["Playlist Name"] = "" + fragment.playlistName
                // Always sent as an empty string.
                attributes["Podcast Name"] = ""
                attributes["Singer"] = SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.singerf)
                // Tempo comes from the item's list when it has entries, else from the EventModel.
                // If both are empty the key is absent.
                if (!fragment.playlistItems!![fragment.selectedIndex].data?.misc?.tempo.isNullOrEmpty() && (fragment.playlistItems!![fragment.selectedIndex].data?.misc?.tempo?.size
                        ?: 0) > 0
                ) {
                    attributes["Tempo"] = SnackbarHelper.formatList(fragment.playlistItems!![fragment.selectedIndex].data?.misc?.tempo)
                } else if (!TextUtils.isEmpty(model.tempo)) {
                    attributes["Tempo"] = "" + model.tempo
                }
                if (fragment.playlistItems!![fragment.selectedIndex].data?.releasedate != null && !TextUtils.isEmpty(
                        fragment.playlistItems!![fragment.selectedIndex].data?.releasedate
                    )
                ) {
                    // The release date is passed to DateUtils2.convertDate with the pattern it is
                    // stored in and a year-only target pattern.
                    attributes["Year of release"] = "" + DateUtils2.convertDate(
                        "yyyy/MM/dd HH:mm:ss",
                        "yyyy",
                        fragment.playlistItems!![fragment.selectedIndex].data?.releasedate
                    )
                } else if (!TextUtils.isEmpty(model.release_Date)) {
                    attributes["Year of release"] = "" + model.release_Date
                }
                // Sent only after every key has been filled. Any exception thrown above skips this
                // send.
                EventManager.getInstance().sendEvent(AddedToPlaylistEvent(attributes))
            }
        } catch (e: Exception) {

        }
    }

}

/**
 * Sends the same event for the item at selectedPosition in similarSongList. Unlike the class
 * version, it asserts non-null with !! on the id, title, type, actor, genre, language, lyricist
 * and singer lists. If any of these is missing, it throws into the silent catch and nothing is
 * sent. This version always sets "Podcast host" and never sets "Playlist Name".
 */
suspend fun MyPlaylistDetailFragment.AddSongAnalyticsCoroutine() {
    try {
        val map = HashMap<String, String>()
        // The id must be non-null here, or the event is abandoned before any key is filled.
        val mainFieldsEvent: EventModel = IxtaniaMusicApp.instance!!.getEventData(similarSongList?.get(selectedPosition)?.data?.id!!)
        map["Actor"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.actorf!!)
        // Unlike the class version, "Content ID" is always present; every "playlist-" occurrence
        // is removed.
        map["Content ID"] = similarSongList?.get(selectedPosition)?.data?.id!!.replace("playlist-", "")
        map["Content Name"] = similarSongList?.get(selectedPosition)?.data?.title!!
        // The type's text is compared with the constant rcPGkZULVzPPs.lDnPGmveu to choose "Song".
        // Any other value is formatted by TextHelper.formatContentType.
        map["Content Type"] =
            if (similarSongList?.get(selectedPosition)?.data?.type.toString() == rcPGkZULVzPPs.lDnPGmveu) "Song" else TextHelper.formatContentType(similarSongList?.get(selectedPosition)?.data?.type!!.toString())
        map["Genre"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.genre!!)
        map["Language"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.lang!!)
        map["Lyricist"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.lyricist!!)
        map["Mood"] = similarSongList?.get(selectedPosition)?.data?.misc?.mood.toString() + ""
        // The !! on size cannot throw here, because the left side of the && has already checked
        // the list for null.
        if (similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf != null && similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf?.size!! > 0) {
            map["Music Director/Composer"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.musicdirectorf!!)
        } else if (!TextUtils.isEmpty(mainFieldsEvent.musicDirectorComposer)) {
            map["Music Director/Composer"] = mainFieldsEvent.musicDirectorComposer.toString() + ""
        }
        map["Podcast Name"] = ""
        // This is written on every path, and a null podcast_host becomes "null".
        map["Podcast host"] = mainFieldsEvent.podcast_host.toString() + ""
        map["Singer"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.singerf!!)
        if (similarSongList?.get(selectedPosition)?.data?.misc?.tempo != null && similarSongList?.get(selectedPosition)?.data?.misc?.tempo?.size!! > 0) {
            map["Tempo"] = TextHelper.joinList(similarSongList?.get(selectedPosition)?.data?.misc?.tempo!!)
        } else if (!TextUtils.isEmpty(mainFieldsEvent.tempo)) {
            map["Tempo"] = mainFieldsEvent.tempo.toString() + ""
        }
        if (similarSongList?.get(selectedPosition)?.data?.releasedate != null && !TextUtils.isEmpty(similarSongList?.get(selectedPosition)?.data?.releasedate)) {
            // The release date is passed to DateUtils2.format with the stored pattern and a
            // year-only target, and the result is converted to text.
            map["Year of release"] = DateUtils2.format(
                "yyyy/MM/dd HH:mm:ss", "yyyy", similarSongList?.get(selectedPosition)?.data?.releasedate!!).toString() + ""
        } else if (!TextUtils.isEmpty(mainFieldsEvent.release_Date)) {
            map["Year of release"] = mainFieldsEvent.release_Date.toString() + ""
        }
        EventManager.instance.sendEvent(AddedToPlaylistEvent(map))
    } catch (_: Exception) {
    }
}
