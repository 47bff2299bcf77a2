/*
 * Gathers details about a song played from offline downloads and sends them as one analytics
 * event. The values come from three places: the download queue entry, the optional content model,
 * and an EventModel that the app returns for the queue's content id. run() does all the work on
 * each call and keeps no state between calls. Many values are built as "" + a nullable value, so a
 * null turns into the text "null" rather than an empty value.
 */
package com.ixtania.music.ui.base

import app.analytics2.EventManager
import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import app.analytics.event.OfflinedSongEvent
import app.util2.DateUtils2
import app.util2.formatType
import app.util2.joinList

/**
 * Builds the analytics properties for a song played from the offline downloads and sends them as an event.
 */
public class CallOfflineSongEventAnalytics {
    public final val activity: BaseActivity

    public final val contentModel: DownloadableContentModel?

    public final val downloadQueue: DownloadQueue

    /**
     * contentModel may be null; run() then sends the event with the missing fields left empty or "null".
     */
    public constructor(downloadQueue: DownloadQueue, activity: BaseActivity, contentModel: DownloadableContentModel?) : super() {
        this.downloadQueue = downloadQueue
        this.activity = activity
        this.contentModel = contentModel
    }

    public final fun run(): Unit {
        // Requires IxtaniaMusicApp.instance to be set, or !! throws NullPointerException. A null
        // contentId becomes the lookup key "null" through the + "".
        var eventModel: EventModel = IxtaniaMusicApp.instance!!.getEventModel(downloadQueue?.contentId + "")
        CommonUtils.logDebugMessage(activity.TAG, "playableContentModel--:" + contentModel)
        CommonUtils.logDebugMessage(activity.TAG, "callOfflineSongEventAnalytics eventModel sourceName:" + eventModel.sourceName + "  bucketName: " + eventModel.bucketName + " downloadQueue.audioQuality:" + eventModel.audioQuality)
        // Each key is put only once, so no property overwrites another. A HashMap keeps no
        // insertion order.
        var hashMap: HashMap<String, String> = HashMap()
        hashMap.put("Actor", joinList(contentModel?.data?.head?.headData?.misc?.actorf))
        hashMap.put("Album ID", "" + contentModel?.data?.head?.headData?.id)
        hashMap.put("Album Name", "" + downloadQueue?.pName)
        // Unlike Album ID, this strips every occurrence of "playlist-" from the id, so
        // "playlist-123" is sent as "123".
        hashMap.put("Content ID", "" + contentModel?.data?.head?.headData?.id?.replace("playlist-", ""))
        hashMap.put("Content Type", formatType("" + downloadQueue.type))
        CommonUtils.logDebugMessage("downloadQueue12", "type" + downloadQueue.type)
        // TextUtils.isEmpty is true for both null and "", and either case sends the default "Low".
        if (!TextUtils.isEmpty(eventModel.audioQuality)) {
            hashMap.put("Download Quality", "" + eventModel.audioQuality)
        } else {
            hashMap.put("Download Quality", "Low")
        }
        // Always sent empty.
        hashMap.put("extra", "")
        hashMap.put("Genre", joinList(contentModel?.data?.head?.headData?.genre))
        hashMap.put("Language", joinList(contentModel?.data?.head?.headData?.misc?.lang))
        hashMap.put("Lyricist", joinList(contentModel?.data?.head?.headData?.misc?.lyricist))
        // Mood is concatenated directly rather than passed through joinList, so a missing value is
        // sent as "null".
        hashMap.put("Mood", "" + contentModel?.data?.head?.headData?.misc?.mood)
        hashMap.put("Music Director/Composer", joinList(contentModel?.data?.head?.headData?.misc?.musicdirectorf))
        // The playlist ids are joined with ","; when contentModel or any link down to misc is null,
        // an empty value is sent.
        hashMap.put("Playlist ID", contentModel?.data?.head?.headData?.misc?.pid?.let { TextUtils.join(",", it) } ?: "")
        hashMap.put("Playlist Name", joinList(contentModel?.data?.head?.headData?.misc?.pName))
        hashMap.put("podcast_album_name", "" + downloadQueue.podcastAlbumName)
        hashMap.put("Podcast host", "" + eventModel.podcast_host)
        hashMap.put("Episode Number", "" + eventModel.episodeNumber)
        // Converts the same release date as "Year of release" from the "yyyy/MM/dd HH:mm:ss"
        // pattern. For example, "2020/03/15 10:00:00" gives "15/03/2020" here and "2020" below.
        hashMap.put("Release_Date", "" + DateUtils2.convertDate("yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy", contentModel?.data?.head?.headData?.releasedate))
        hashMap.put("Season Number", "" + eventModel.season_Number)
        hashMap.put("ptype", "" + contentModel?.data?.head?.headData?.type)
        // Builds a new ConnectionUtil from the activity each time and reads the current connection
        // type.
        hashMap.put("Connection Type", ConnectionUtil(activity).connectionType())
        hashMap.put("Singer", joinList(contentModel?.data?.head?.headData?.misc?.singerf))
        hashMap.put("Song Name", "" + contentModel?.data?.head?.headData?.title)
        hashMap.put("Sub Genre", joinList(contentModel?.data?.head?.headData?.subgenre_name))
        hashMap.put("Content Pay Type", joinList(contentModel?.data?.head?.headData?.misc?.movierights))
        hashMap.put("Tempo", joinList(contentModel?.data?.head?.headData?.misc?.tempo))
        hashMap.put("Year of release", "" + DateUtils2.convertDate("yyyy/MM/dd HH:mm:ss", "yyyy", contentModel?.data?.head?.headData?.releasedate))
        hashMap.put("Source", "" + downloadQueue.source)
        // DetailPages.valueOf throws IllegalArgumentException when pType is no page's value,
        // and then no event is sent.
        hashMap.put("Source Name", "" + DetailPages.valueOf(downloadQueue.pType))
        CommonUtils.logDebugMessage(activity.TAG, "callOfflineSongEventAnalytics hashMap:" + hashMap)
        // Creates the shared EventManager on first use and stores it, so later events reuse the
        // same instance.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(OfflinedSongEvent(hashMap))
    }
}
