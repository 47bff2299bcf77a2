/*
 * Keeps LiveData holders for home, playable-content and success responses, and builds the
 * app-level event record for one playable content item. The detail accessor aliases the
 * playable-content LiveData, so both names deliver the same values. fillEventModel reads the event
 * entry stored on the app instance under the content's id, merges in the content's head metadata,
 * the user's membership type and the saved playback settings, and writes the entry back under its
 * contentID. It is a read, merge and store cycle, so whatever a later call does not overwrite
 * stays from earlier calls.
 */
package app.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.util2.AdUnitProvider
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils

class PlayableViewModel{
    private val tag: String = PlayableViewModel::class.java.simpleName
    var homeLiveData = MutableLiveData<Resource<HomeModel>>()
    val playableContentLiveData = MutableLiveData<Resource<PlayableContentModel>>()
    var baseSuccessLiveData = MutableLiveData<Resource<BaseSuccessRespModel>>()

    /** Where a content's details arrive: the same LiveData as the playable content. */
    val playableContentDetailLiveData get() = playableContentLiveData


    // Fills the app-level event data of this content from its metadata and the user's settings, then stores it back.
    fun fillEventModel(model : PlayableContentModel){
        // The lookup uses plain member access on data, head and headData, unlike the safe calls
        // below, so the content must carry this id chain to get past this line.
        var eventModel = IxtaniaMusicApp.instance!!.getEventData(model.data.head.headData.id)
        // A stored entry without a contentID is treated as absent and replaced by a fresh
        // EventModel, so no half-filled earlier entry is merged.
        if(TextUtils.isEmpty(eventModel?.contentID)){
            eventModel = EventModel()
        }
        // contentID, duration and songName are only set when still empty, so an existing entry
        // keeps its first values for these three.
        if(TextUtils.isEmpty(eventModel?.contentID)) {
            eventModel.contentID = model.data?.head?.headData?.id
        }
        if(TextUtils.isEmpty(eventModel?.duration)) {
            // Prefixing with "" turns a null into the text "null", so a missing duration is stored
            // as "null" rather than left empty.
            eventModel.duration = ""+model.data?.head?.headData?.duration
        }
        if(TextUtils.isEmpty(eventModel?.songName)) {
            eventModel.songName = ""+model.data?.head?.headData?.title
        }
        // List-like fields are copied as their toString text only when present and non-empty, so
        // an empty or missing list leaves the earlier value in place.
        if (model.data?.head?.headData?.misc?.actorf != null && model.data?.head?.headData?.misc?.actorf!!.size > 0) {
            eventModel.actor = model.data?.head?.headData?.misc?.actorf.toString()
        }
        CommonUtils.logDebugMessage(tag, "setEventModelDataAppLevel: eventModel?.actor:" + eventModel?.actor)
        if (model.data?.head?.headData?.misc?.pid != null && model.data?.head?.headData?.misc?.pid!!.size > 0) {
            eventModel.album_ID = model.data?.head?.headData?.misc?.pid.toString()
        }
        if (model.data?.head?.headData?.misc?.pName != null && model.data?.head?.headData?.misc?.pName!!.size > 0) {
            eventModel.album_name = model.data?.head?.headData?.misc?.pName.toString()
        }
        // The same pName value feeds album_name, originalAlbumName, ptype, pName and
        // podcast_album_name.
        if (model.data?.head?.headData?.misc?.pName != null && model.data?.head?.headData?.misc?.pName!!.size > 0) {
            eventModel.originalAlbumName = model.data?.head?.headData?.misc?.pName.toString()
        }
        if (model.data?.head?.headData?.misc?.keywords != null && model.data?.head?.headData?.misc?.keywords!!.size > 0) {
            eventModel.keywords = model.data?.head?.headData?.misc?.keywords.toString()
        }
        if (model.data?.head?.headData?.category != null && model.data?.head?.headData?.category!!.size > 0) {
            eventModel.category = model.data?.head?.headData?.category.toString()
        }

        // Unlike the guarded list fields, these scalar fields are overwritten on every call, and a
        // null source becomes "null"; for example, a missing ratingCritic sets rating to "null".
        eventModel.rating = "" + model.data?.head?.headData?.misc?.ratingCritic
        eventModel.userRating = "" + model.data?.head?.headData?.misc?.rating_user
        if (model.data?.head?.headData?.misc?.movierights != null && model.data?.head?.headData?.misc?.movierights!!.size > 0) {
            eventModel.content_Pay_Type = model.data?.head?.headData?.misc?.movierights.toString()
        }
        eventModel.release_Date = "" + model.data?.head?.headData?.releasedate
        if (model.data?.head?.headData?.genre != null && model.data?.head?.headData?.genre!!.size > 0) {
            eventModel.genre = model.data?.head?.headData?.genre.toString()
        }
        if (model.data?.head?.headData?.subgenre_name != null && model.data?.head?.headData?.subgenre_name!!.size > 0) {
            eventModel.subGenre = model.data?.head?.headData?.subgenre_name.toString()
        }
        if (model.data?.head?.headData?.misc?.attributeCensorRating != null && model.data?.head?.headData?.misc?.attributeCensorRating!!.size > 0) {
            eventModel.age_rating = model.data?.head?.headData?.misc?.attributeCensorRating.toString()
        }
        if (model.data?.head?.headData?.misc?.lyricistf != null && model.data?.head?.headData?.misc?.lyricistf!!.size > 0) {
            eventModel.lyricist = model.data?.head?.headData?.misc?.lyricistf.toString()
        }
        if (model.data?.head?.headData?.misc?.musicdirectorf != null && model.data?.head?.headData?.misc?.musicdirectorf!!.size > 0) {
            eventModel.musicDirectorComposer = model.data?.head?.headData?.misc?.musicdirectorf.toString()
        }
        if (model.data?.head?.headData?.misc?.singerf != null && model.data?.head?.headData?.misc?.singerf!!.size > 0) {
            eventModel.singer = model.data?.head?.headData?.misc?.singerf.toString()
        }
        eventModel.mood = "" + model.data?.head?.headData?.misc?.mood
        if (model.data?.head?.headData?.misc?.tempo != null && model.data?.head?.headData?.misc?.tempo!!.size > 0) {
            eventModel.tempo = model.data?.head?.headData?.misc?.tempo.toString()
        }
        if (model.data?.head?.headData?.misc?.lang != null && model.data?.head?.headData?.misc?.lang!!.size > 0) {
            eventModel.language = model.data?.head?.headData?.misc?.lang.toString()
        }
        eventModel.share = "" + model.data?.head?.headData?.misc?.share
        eventModel.label = "" + model.data?.head?.headData?.misc?.vendor
        eventModel.label_id = "" + model.data?.head?.headData?.misc?.vendorid
        // favCount and f_fav_count both take the same f_fav_count source value.
        eventModel.favCount = "" + model.data?.head?.headData?.misc?.f_fav_count
        eventModel.f_fav_count = "" + model.data?.head?.headData?.misc?.f_fav_count
        if (model.data?.head?.headData?.misc?.pName != null && model.data?.head?.headData?.misc?.pName!!.size > 0) {
            eventModel.ptype = model.data?.head?.headData?.misc?.pName.toString()
        }
        CommonUtils.logDebugMessage("PlayableApiData", "pid-" + model.data?.head?.headData?.misc?.pid)
        if (model.data?.head?.headData?.misc?.pid != null && model.data?.head?.headData?.misc?.pid!!.size > 0) {
            eventModel.pid = model.data?.head?.headData?.misc?.pid.toString()
        }

        CommonUtils.logDebugMessage(
            "PlayableApiData",
            "pName-" + model.data?.head?.headData?.misc?.pName
        )
        if (model.data?.head?.headData?.misc?.pName != null && model.data?.head?.headData?.misc?.pName!!.size > 0) {
            eventModel.pName = model.data?.head?.headData?.misc?.pName.toString()
            eventModel.podcast_album_name = model.data?.head?.headData?.misc?.pName.toString()
        }

        // subscriptionStatus is only set when a stored subscription exists; otherwise the entry
        // keeps whatever it had before.
        val subscriptionStatus =
            SharedPrefHelper.getInstance()!!.userSubscription
        if (subscriptionStatus != null) {
            eventModel.subscriptionStatus =
                "" + subscriptionStatus.data?.user?.userMembershipType
        }

        val adUnitProvider = AdUnitProvider
        // This local model shadows the content parameter, so from here on model means the saved
        // music playback setting, not the content.
        val model = SharedPrefHelper.getInstance()!!
            .getUserSetting("MUSICPLAYBACK_SETTING")
        if (model != null) {
            // getOrNull guards against empty data or preference lists, so the get(0) calls below
            // only run once both first elements are known to exist.
            if (model.data?.data?.getOrNull(0)?.preference?.getOrNull(0)?.streaming_quality != null) {
                if (!TextUtils.isEmpty(model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality)) {
                    eventModel.audioQuality = model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality!!
                }
            }

        }
        // When no music setting is saved, or its quality is blank, and the entry has no earlier
        // value, audioQuality falls back to "Auto"; a value already in the entry is kept if the
        // setting is absent.
        if (TextUtils.isEmpty(eventModel.audioQuality)) {
            eventModel.audioQuality = "Auto"
        }

        val video_model = SharedPrefHelper.getInstance()!!
            .getUserSetting("VIDEOPLAYBACK_SETTING")
        // The video playback setting goes through the same guarded lookup and "Auto" fallback,
        // feeding videoQuality.
        if (video_model != null) {
            if (video_model.data?.data?.getOrNull(0)?.preference?.getOrNull(0)?.streaming_quality != null) {
                if (!TextUtils.isEmpty(video_model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality)) {
                    eventModel.videoQuality = video_model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality!!
                }
            }

        }
        if (TextUtils.isEmpty(eventModel.videoQuality)) {
            eventModel.videoQuality = "Auto"
        }
        CommonUtils.logDebugMessage("eventModel", "eventModel : " + eventModel)
        // The entry is stored back under contentID, which the !! requires to be non-null; it is
        // only null here when the entry's contentID was empty and the content's id was null too.
        IxtaniaMusicApp.instance!!.setEventData(eventModel.contentID!!, eventModel)
    }
}
