/*
 * Builds or updates the analytics record for one piece of content and stores it back on the
 * application object. trackContentEvent looks up the cached EventModel for the content id and
 * starts a new one if the cached record has no contentID. It copies the item's metadata into the
 * record, then adds the subscription status saved in shared preferences. For event codes 4 and 5
 * it also adds the saved playback quality, which it sends to EventManager as a user property. The
 * class also holds LiveData slots for playable content, downloadable content, mood radio and plan
 * info results.
 */
package app.repository

import android.text.TextUtils
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlanInfoContentModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.utils.CommonUtils
import app.state.Resource
import androidx.lifecycle.MutableLiveData

class ContentEventTracker {

    /**
     * Used as the log tag for the debug message in trackContentEvent; TAG returns the same value
     * through a getter.
     */
    val tag = ContentEventTracker::class.java.simpleName
    val TAG get() = tag
    /**
     * Observable slots for results wrapped in Resource. These three are var and can be replaced
     * with new instances, while planInfoLiveData is val and always keeps one instance.
     */
    var playableContentLiveData = MutableLiveData<Resource<PlayableContentModel>>()
    var downloadableContentLiveData = MutableLiveData<Resource<DownloadableContentModel>>()
    var moodRadioLiveData = MutableLiveData<Resource<MoodRadioListRespModel>>()
    val planInfoLiveData = MutableLiveData<Resource<PlanInfoContentModel>>()

    /**
     * Fills in the record in a fixed order: identity first, then metadata fields, subscription,
     * optional quality, and finally storing it on the app object. The first line dereferences
     * data, head and headData with !!, so a model without head data throws before anything is
     * written. Each list field that is present and non-empty is stored as the list's toString(),
     * so ["A", "B"] becomes "[A, B]". A null or empty list leaves whatever the cached record
     * already held.
     */
    fun trackContentEvent(playableContentModel: DownloadableContentModel, eventCode: Int) {
        var eventModel: EventModel? =
            IxtaniaMusicApp.ixtaniaMusicApp!!.getEventData(playableContentModel.data!!.head!!.headData!!.id)
        // A null lookup result also passes this check, because isEmpty(null) is true. Any cached
        // record without a contentID is therefore dropped and replaced by a blank EventModel.
        if (TextUtils.isEmpty(eventModel?.contentID)) {
            eventModel = EventModel()
        }
        if (TextUtils.isEmpty(eventModel!!.contentID)) {
            eventModel!!.contentID = playableContentModel.data!!.head!!.headData!!.id
        }
        // Only fills songName when the cached record lacks one. A title already stored from an
        // earlier call is kept.
        if (TextUtils.isEmpty(eventModel!!.songName)) {
            eventModel?.songName =
                playableContentModel.data?.head?.headData?.title.toString() + ""
        }

        val actor: List<String>? = playableContentModel.data?.head?.headData?.misc?.actorf
        if (actor != null) {
            if (actor.isNotEmpty()) {
                eventModel?.actor = actor.toString()
            }
        }

        val logtag: String = tag
        CommonUtils.logDebugMessage(logtag, "setEventModelDataAppLevel: eventModel?.actor:" + eventModel?.actor)

        val pid: List<String>? = playableContentModel.data?.head?.headData?.misc?.pid
        if (pid != null) {
            if (pid.isNotEmpty()) {
                eventModel?.album_ID = pid.toString()
            }
        }
        val pName: List<String>? = playableContentModel.data?.head?.headData?.misc?.pName
        if (pName != null) {
            if (pName.isNotEmpty()) {
                eventModel?.album_name = pName.toString()
            }
        }
        // Reads pName again, so originalAlbumName always gets the same text as album_name.
        val originalAlbumName: List<String>? = playableContentModel.data?.head?.headData?.misc?.pName
        if (originalAlbumName != null) {
            if (originalAlbumName.isNotEmpty()) {
                eventModel!!.originalAlbumName = originalAlbumName.toString()
            }
        }
        val keywords: List<String>? = playableContentModel.data?.head?.headData?.misc?.keywords
        if (keywords != null) {
            if (keywords.isNotEmpty()) {
                eventModel?.keywords = keywords.toString()
            }
        }
        val category: List<String>? = playableContentModel.data?.head?.headData?.category
        if (category != null) {
            if (category.isNotEmpty()) {
                eventModel?.category = category.toString()
            }
        }
        // Unlike the list fields, rating and userRating are always overwritten. A null
        // ratingCritic, or a null misc, becomes the text "null".
        val rating: String? = playableContentModel.data?.head?.headData?.misc?.ratingCritic.toString() + ""
        eventModel?.rating = rating
        val userRating: String? =
            playableContentModel.data?.head?.headData?.misc?.rating_user.toString() + ""
        eventModel?.userRating = userRating
        // movierights is written only when it is non-empty, and it is stored with the list-style
        // toString() text.
        if (playableContentModel.data?.head?.headData?.misc?.movierights != null) {
            if (playableContentModel.data?.head?.headData?.misc?.movierights?.isNotEmpty() == true) {
                eventModel?.content_Pay_Type = playableContentModel.data?.head?.headData?.misc?.movierights.toString() + ""
            }
        }
        // String concatenation on a nullable value turns a missing releasedate into "null", and
        // this field is overwritten on every call.
        val releaseDate: String = playableContentModel.data?.head?.headData?.releasedate + ""
        eventModel?.release_Date = releaseDate

        val genre: List<String>? = playableContentModel.data?.head?.headData?.genre
        if (genre != null) {
            if (genre.isNotEmpty()) {
                eventModel?.genre = genre.toString()
            }
        }
        val subgenre: List<String>? = playableContentModel.data?.head?.headData?.subgenre_name
        if (subgenre != null) {
            if (subgenre.isNotEmpty()) {
                eventModel?.subGenre = subgenre.toString()
            }
        }
        val ageRating: List<String>? =
            playableContentModel.data?.head?.headData?.misc?.attributeCensorRating
        if (ageRating != null) {
            if (ageRating.isNotEmpty()) {
                eventModel?.age_rating = ageRating.toString()
            }
        }
        val lyricistf: List<String>? = playableContentModel.data?.head?.headData?.misc?.lyricistf
        if (lyricistf != null) {
            if (lyricistf.isNotEmpty()) {
                eventModel?.lyricist = lyricistf.toString()
            }
        }
        val musicdirector: List<String>? =
            playableContentModel.data?.head?.headData?.misc?.musicdirectorf
        if (musicdirector != null) {
            if (musicdirector.isNotEmpty()) {
                eventModel?.musicDirectorComposer = musicdirector.toString()
            }
        }
        val singerf: List<String>? = playableContentModel.data?.head?.headData?.misc?.singerf
        if (singerf != null) {
            if (singerf.isNotEmpty()) {
                eventModel?.singer = singerf.toString()
            }
        }
        // mood, label, label_id and share follow the same rule as rating: each is overwritten
        // every time, and a missing value becomes "null".
        val mood: String = playableContentModel.data?.head?.headData?.misc?.mood.toString() + ""
        eventModel?.mood = mood
        val tempo: List<String>? = playableContentModel.data?.head?.headData?.misc?.tempo
        if (tempo != null) {
            if (tempo.isNotEmpty()) {
                eventModel?.tempo = tempo.toString()
            }
        }
        val language: List<String>? = playableContentModel.data?.head?.headData?.misc?.lang
        if (language != null) {
            if (language.isNotEmpty()) {
                eventModel?.language = language.toString()
            }
        }
        // A null or empty link leaves lyrics_type as it is. substring(indexOf(".")) keeps
        // everything from the first dot, so "a.lrc" gives ".lrc". A link with no dot makes indexOf
        // return -1, and substring then throws.
        if (playableContentModel.data?.head?.headData?.misc?.sl != null) {
            if (playableContentModel.data?.head?.headData?.misc?.sl?.lyric != null) {
                if (!TextUtils.isEmpty(playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link)) {
                    val link = playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link
                    eventModel?.lyrics_type =
                        link?.substring(link.indexOf(".")) + ""
                }
            }
        }
        val label = playableContentModel.data?.head?.headData?.misc?.vendor.toString() + ""
        eventModel?.label = label
        val label_id: String? =
            playableContentModel.data?.head?.headData?.misc?.vendorid.toString() + ""
        eventModel?.label_id = label_id
        val share: String = playableContentModel.data?.head?.headData?.misc?.share.toString() + ""
        eventModel?.share = share

        // pName feeds ptype here, and feeds pName and podcast_album_name in the block below. All
        // three get the same bracketed list text.
        if (playableContentModel.data?.head?.headData?.misc?.pName != null) {
            if ((playableContentModel.data?.head?.headData?.misc?.pName)!!.isNotEmpty()) {
                eventModel?.ptype =
                    playableContentModel.data?.head?.headData?.misc?.pName.toString() + ""
            }
        }
        // pid is stored here as the list text, and album_ID already received the same text above.
        if (playableContentModel.data?.head?.headData?.misc?.pid != null) {
            if ((playableContentModel.data?.head?.headData?.misc?.pid)!!.isNotEmpty()) {
                eventModel?.pid =
                    playableContentModel.data?.head?.headData?.misc?.pid.toString() + ""
            }
        }
        if (playableContentModel.data?.head?.headData?.misc?.pName != null) {
            if ((playableContentModel.data?.head?.headData?.misc?.pName)!!.isNotEmpty()) {
                eventModel?.pName =
                    playableContentModel.data?.head?.headData?.misc?.pName.toString() + ""
                eventModel?.podcast_album_name =
                    playableContentModel.data?.head?.headData?.misc?.pName.toString() + ""
            }
        }
        // subscriptionStatus is updated only when a saved subscription exists. If user or
        // userMembershipType is missing, the status becomes "null".
        val userSubscriptionModel: UserSubscriptionModel? =
            SharedPrefHelper.getInstance().getUserSubscription()
        if (userSubscriptionModel != null) {
            eventModel?.subscriptionStatus =
                userSubscriptionModel.data?.user?.userMembershipType.toString() + ""
        }

        // 4 reports the audio streaming quality, 5 the video download quality
        if (eventCode == 4) {
            // Only the first preference of the first data entry is read. An empty list there
            // leaves the quality as it is.
            val model: UserSettingRespModel? =
                SharedPrefHelper.getInstance().getUserSetting("MUSICPLAYBACK_SETTING")
            if (model != null) {
                // getOrNull keeps an empty data or preference list from throwing. The get(0) calls
                // that follow run only after this check has found index 0 in both lists.
                if (model.data?.data?.getOrNull(0)?.preference?.getOrNull(0)?.streaming_quality != null) {
                    if (!TextUtils.isEmpty(
                            model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality
                        )
                    ) {
                        eventModel?.audioQuality =
                            model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality!!
                    }
                }
            }
            // Example: a saved setting whose preference list is empty leaves audioQuality as it
            // was. If that is empty too, it becomes "Auto", and the user property sent is {"Audio
            // Quality": "Auto"}.
            if (TextUtils.isEmpty(eventModel?.audioQuality)) {
                eventModel?.audioQuality = "Auto"
            }
            // Each call sends a new one-entry map, so only this single property goes to
            // setUserProperties.
            val extendedMap: HashMap<String, String> = HashMap()
            extendedMap["Audio Quality"] = "" + eventModel?.audioQuality
            EventManager.getInstance().setUserProperties(extendedMap)
        } else if (eventCode == 5) {
            val model: UserSettingRespModel? =
                SharedPrefHelper.getInstance().getUserSetting("VIDEOPLAYBACK_SETTING")
            if (model != null) {
                if (model.data?.data?.getOrNull(0)?.preference?.getOrNull(0)?.streaming_quality != null) {
                    if (!TextUtils.isEmpty(
                            model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality
                        )
                    ) {
                        eventModel?.videoQuality =
                            model.data?.data?.get(0)?.preference?.get(0)?.streaming_quality!!
                    }
                }
            }
            if (TextUtils.isEmpty(eventModel?.videoQuality)) {
                eventModel?.videoQuality = "Auto"
            }
            val extendedMap: HashMap<String, String> = HashMap()
            extendedMap["Video Download Quality"] = "" + eventModel?.videoQuality
            EventManager.getInstance().setUserProperties(extendedMap)
        }

        // The record is stored under its contentID. If head data had a null id, contentID is still
        // null at this point and the !! throws.
        IxtaniaMusicApp.ixtaniaMusicApp!!.setEventData(eventModel!!.contentID!!, eventModel)
    }

}

/** The radio repository (moodRadioLiveData, playableContentLiveData) under the name the radio loaders give it. */
typealias PlayableContentRepos = ContentEventTracker
