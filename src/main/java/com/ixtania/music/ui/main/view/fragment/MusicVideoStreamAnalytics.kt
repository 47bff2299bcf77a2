/*
 * Builds and sends a stream analytics event for a music video from the event model, the playable
 * content and two timings. Every value is written into the caller's analyticsMap as a string. Most
 * values are added to "" first, so a null field becomes the text "null" instead of being left out.
 * The completion percentage comes from played and total time. Cast, source page and track details
 * are read from static fields on shared activity and fragment classes, and premium state comes
 * from CommonUtils. The map goes to EventManager as a StreamEvent only when a song name is
 * present.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.google.android.gms.common.sqlite.iQzR.zPBLe
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import constants.player.PlayerKeys
import app.analytics2.EventManager
import app.analytics.event.StreamEvent
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import timing.EventTiming
import java.text.DecimalFormat
import java.util.HashMap

class MusicVideoStreamAnalytics(private val analyticsMap: HashMap<String, String>, private val eventModel: EventModel, private val playableContent: PlayableContentModel?, private val playedTime: EventTiming, private val totalTime: EventTiming, private val fragment: MusicVideoDetailsFragment) {

    fun invokeSuspend(){
        val TAG = zPBLe.BotuTdoLFIT
        val eventModel = eventModel
        val analyticsMap = analyticsMap
        try {
            analyticsMap["Actor"] = "" + eventModel.actor
            analyticsMap["Audio Quality"] = "" + eventModel.audioQuality
            // Bucket name falls back from bucketName to pName to the content title;
            // TextUtils.isEmpty treats null and "" the same.
            if (!TextUtils.isEmpty(eventModel.bucketName)) {
                analyticsMap["bucket name"] = "" + eventModel.bucketName
            } else if (!TextUtils.isEmpty(eventModel.pName)) {
                analyticsMap["bucket name"] = "" + eventModel.pName
            } else {
                analyticsMap["bucket name"] = "" + playableContent?.data?.head?.headData?.title
            }
            // Removes every "playlist-" in the id, so "playlist-123" becomes "123"; the same value
            // is reused for "pid" below, and a missing head gives "null".
            val contentId = playableContent?.data?.head?.headData?.id
                ?.replace("playlist-", "")
            analyticsMap["Content ID"] = "" + contentId
            analyticsMap["Content Type"] = SnackbarHelper.formatType("" + playableContent?.data?.head?.headData?.type)
            analyticsMap["Device Model"] = "" + SnackbarHelper.deviceModel()
            analyticsMap["Genre"] = "" + eventModel.genre
            analyticsMap["Label"] = "" + eventModel.label
            analyticsMap["Label_id"] = "" + eventModel.label_id
            analyticsMap["Language"] = "" + eventModel.language
            analyticsMap["Lyricist"] = "" + eventModel.lyricist

            analyticsMap["Mood"] = "" + eventModel.mood
            analyticsMap["Music Director/Composer"] = "" + eventModel.musicDirectorComposer
            analyticsMap["Original Album Name"] = "" + eventModel.originalAlbumName

            // Stays 0 unless both times are positive, which also avoids dividing by a zero total;
            // for example, 45000 played of 180000 total gives 25.0.
            var complitionPer = 0.0
            try {
                val playedTimeInLong = playedTime.time
                if (playedTimeInLong > 0) {
                    val totalTimeInLong = totalTime.time
                    if (totalTimeInLong > 0) {
                        complitionPer = playedTimeInLong * 100.0 / totalTimeInLong

                        try {
                            CommonUtils.logDebugMessage(fragment.TAG, "callStreamEventAnalytics: complitionPer:$complitionPer totalTime:${totalTime.time}")
                        }catch (ex: Exception){
                        }
                    }
                }
            }catch (ex: Exception){}
            try {
                // Rounds to at most two decimals through text, so 33.3333 becomes 33.33.
                complitionPer = DecimalFormat("###.##").format(complitionPer).toDouble()
            }catch (e: Exception){}
            // A zero percentage leaves the key out entirely; a positive value is truncated, so
            // 33.33 is stored as "33" and 0.5 as "0".
            if (complitionPer > 0) {
                analyticsMap["Percentage Completion"] = "" + complitionPer.toInt()
            }
            analyticsMap["podcast_album_name"] = "" + eventModel.podcast_album_name
            analyticsMap["Singer"] = "" + eventModel.singer
            // A missing title gives "" here, unlike content_name on the next line, which gets
            // "null"; this is what stops the send check further down.
            analyticsMap["Song Name"] = playableContent?.data?.head?.headData?.title ?: ""
            analyticsMap["content_name"] = "" + playableContent?.data?.head?.headData?.title
            analyticsMap["content_type_id"] = "" + playableContent?.data?.head?.headData?.type
            analyticsMap["Source Name"] = "" + eventModel.sourceName
            analyticsMap["Sub Genre"] = "" + eventModel.subGenre

            analyticsMap["lyrics_type"] = "" + eventModel.lyrics_type
            analyticsMap["source_details"] = "" + eventModel.bucketName
            // Source and source_page hold the same page_section_bucket text built from
            // MainActivity's static source fields.
            analyticsMap["Source"] = MainActivity.sourcePageName + "_" + MainActivity.sourceSectionName + "_" + eventModel.bucketName
            analyticsMap["source_page"] = MainActivity.sourcePageName + "_" + MainActivity.sourceSectionName + "_" + eventModel.bucketName

            analyticsMap["Tempo"] = "" + eventModel.tempo
            // Release date is parsed with the full timestamp pattern and reduced to the year here,
            // and to day/month/year for Release_Date below.
            analyticsMap["Year of release"] = "" + DateUtils2.formatDate("yyyy/MM/dd HH:mm:ss",
                "yyyy",
                 eventModel.release_Date
            )
            analyticsMap["rating"] = "" + eventModel.rating

            analyticsMap["is_original"] = "" + eventModel.is_original()
            analyticsMap["category"] = "" + eventModel.category

            val castTracker = BaseFragment.castTracker
            // "true" is written only when a tracker exists and reports casting; every other case
            // writes "false".
            if (castTracker != null) {
                if (castTracker.isCasting()!!) {
                    analyticsMap["cast_enabled"] = "${true}"
                } else {
                    analyticsMap["cast_enabled"] = "${false}"
                }
            }else{
                analyticsMap["cast_enabled"] = "${false}"
            }

            analyticsMap["age_rating"] = eventModel.age_rating ?: ""
            analyticsMap["Content Pay Type"] = "" + eventModel.content_Pay_Type
            analyticsMap["Critic_Rating"] = "" + eventModel.critic_Rating
            analyticsMap["keywords"] = "" + eventModel.keywords
            analyticsMap["Episode Number"] = "" + eventModel.episodeNumber
            analyticsMap["ptype"] = "" + eventModel.ptype
            analyticsMap["pid"] = "" + contentId
            analyticsMap["pname"] = "" + playableContent?.data?.head?.headData?.title
            analyticsMap["Release_Date"] = "" + DateUtils2.formatDate("yyyy/MM/dd HH:mm:ss",
                "dd/MM/yyyy",
                 eventModel.release_Date
            )
            // When the event's content is the track now playing, season and episode come from that
            // track; this replaces the Episode Number written above.
            if (BaseActivity.currentTrack?.data != null && eventModel.contentID.equals(BaseActivity.currentTrack?.data?.id)) {
                analyticsMap["Season Number"] = "" + BaseActivity.currentTrack?.data?.season
                analyticsMap["Episode Number"] = "" + BaseActivity.currentTrack?.data?.episode
            } else {
                analyticsMap["Season Number"] = "" + eventModel.season_Number
                analyticsMap["Episode Number"] = "" + eventModel.episodeNumber
            }
            analyticsMap["Subtitle Language Selected"] = "" + eventModel.subtitleLanguageSelected
            analyticsMap["Subtitle_Enable"] = "" + eventModel.subtitleEnable
            analyticsMap[PlayerKeys.USER_RATING_KEY] = "" + eventModel.userRating
            analyticsMap["Video_Quality"] = "" + eventModel.videoQuality

            analyticsMap["screen_name"] = "MusicVideo Player"
            analyticsMap["category_name"] = "" + eventModel.category

            // Overwrites the earlier source_details, so the value sent is page_section without the
            // bucket name.
            analyticsMap["source_details"] = MainActivity.sourcePageName+"_"+MainActivity.sourceSectionName

            // Any device type other than "Android", compared ignoring case, is reported as carplay
            // "true".
            if (AdUnitProvider.deviceType.equals("Android", true)) {
                analyticsMap["carplay"] = "false"
            } else {
                analyticsMap["carplay"] = "true"
            }
            // Paid users get their plan label from CommonUtils; everyone else is reported as
            // "free".
            if (CommonUtils.isPremiumUser()) {
                analyticsMap["streamed_by_paid_user"] = "yes"
                analyticsMap["subscription_plan_type"] = CommonUtils.getDefaultLabel()
            } else {
                analyticsMap["streamed_by_paid_user"] = "no"
                analyticsMap["subscription_plan_type"] = "free"
            }

            CommonUtils.logDebugMessage(TAG, "callStreamEventAnalytics hashMap:$analyticsMap")
            // The event is sent only when a non-empty song name is present. A missing title
            // becomes "", so no event is sent.
            if (analyticsMap.containsKey("Song Name") && !TextUtils.isEmpty(analyticsMap["Song Name"])) {
                // The EventManager singleton is created on first use.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(StreamEvent(analyticsMap))
            }
        } catch (ex: Exception) {
        }
    }
}
