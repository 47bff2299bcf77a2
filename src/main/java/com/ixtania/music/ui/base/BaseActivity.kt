package com.ixtania.music.ui.base

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.TimeUtils
import com.ixtania.music.utils.preference.PreferenceKeys
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import device.DeviceUtils
import device.MusicAppsLoader
import device.VideoAppsLoader
import app.analytics2.EventManager
import app.viewmodel.StreamViewModel
import events.PropertyEvent
import events.StreamEvent
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import media.MediaItem
import player.model.Track as QueueTrack

abstract class BaseActivity: BaseActivityDownloads() {

    val TAG = this.javaClass.name

    /** Peek heights of the player's bottom sheet; the host sets them when it lays the sheet out. */
    var minPeekHeight = 0
    var maxPeekHeight = 0
    var defaultPeekHeight = 0

    /**
     * Which player the mini player stands for (2 the video player); -1 before the first track. Set,
     * the mini player takes that type's controls (SetPlayerTypeCoroutine).
     */
    var playerType = -1
        set(type) {
            field = type
            lifecycleScope.launch(Dispatchers.Main, block = SetPlayerTypeCoroutine(type, this, null) as suspend CoroutineScope.() -> Unit)
        }

    /** The player type of content [type] (its number; 3, 6, 8 and 36 play as a radio). */
    fun getPlayerType(type: String?): Int = type?.trim()?.toIntOrNull() ?: 0

    /** The status bar's colour as the full player opened over it (ChangeMiniPlayerStateCoroutine). */
    var statusBarColor = 0

    /** The lyrics of the full player's shown page; LyricsTouchListener hands it the touch. */
    @JvmField var lrcView: com.ixtania.music.player.audioplayer.lyrics.LrcView? = null

    /** Posts the user's stream updates (played and total seconds of a content). */
    var bannerAdManager: StreamViewModel? = null

    /** The radio favourite's answer, once a radio screen observes it (FavRadioCoroutine posts only then). */
    var favRadioLiveData: androidx.lifecycle.MutableLiveData<app.state.Resource<Boolean>>? = null

    private var sleepTimer: SleepTimerCallback? = null

    /** The player sheet's state (BottomSheetBehavior's STATE_*), as its callback records it. */
    private var bottomSheetState = 4
    fun getBottomSheetState() = bottomSheetState
    fun setBottomSheetState(state: Int) { bottomSheetState = state }
    @JvmName("bottomSheetLogTag") fun getLogTag(): String = TAG

    /** The sheet expanded (3) opens the full player; collapsed (4) shows the mini player. */
    fun scheduleTrackLoad(state: Int) = ChangeMiniPlayerStateCoroutine(state, this).run()

    /** The playing art's colour and the player's own one; the full player shows one of them. */
    var artBgColor = 0
    var defaultBgColor = 0
    var artImageUrl: String? = null
    fun setPlayerBackground(color: Int) = runOnUiThread {
        supportFragmentManager.findFragmentByTag(com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment::class.java.name)?.view?.setBackgroundColor(color)
    }

    /** The same two colours under the names the status bar's step (SetArtImageBgCoroutine) reads. */
    var homeBgId: Int
        get() = artBgColor
        set(value) { artBgColor = value }
    val homeBackgroundColor: Int get() = defaultBgColor

    /** The status bar takes [color] (on the main thread: the step calls it from a background one). */
    fun changeStatusBarColor(color: Int) = runOnUiThread { window.statusBarColor = color }

    /** The sticky banner at the bottom: loaded, and whether the screen wants it shown. */
    /** Whether a call of this screen is under way (DispatchingCallback kind 20 clears it). */
    var isCallInProgress = false

    var isBottomAdLoaded = false
    var shouldShowBottomAd = false
    fun showBottomAd() {
        findCachedViewById(R.id.clRemoveAds)?.visibility = android.view.View.VISIBLE
    }

    /** A profile arrived: its details go to analytics as the user's properties (UserPropertyCollector). */
    fun updateUserProfile(model: UserProfileModel?) {
        if (model == null) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                UserPropertyCollector(model, this@BaseActivity).invokeSuspend(Unit)
            } catch (e: Exception) {
                CommonUtils.logDebugMessage("updateUserProfile", e.message)
            }
        }
    }

    fun cancelSleepTimer() {
        sleepTimer?.cancel()
        sleepTimer = null
    }

    /** Starts the sleep timer: playback pauses when [millis] have passed. */
    fun startSleepTimer(millis: Long) {
        cancelSleepTimer()
        sleepTimer = SleepTimerCallback(millis, this).also { it.start() }
    }

    /** The queue entry now playing, if any. */
    open fun getCurrentTrack(): MediaItem? = playQueue?.getOrNull(nowPlayingCurrentIndex)

    /**
     * A screen's own action button, as ClickDispatcher4 (kind 3) hands its click on. The screens
     * built here have none, so the base does nothing; a screen with one overrides this.
     */
    open fun onActionClick() {}

    /** Reports a stream of [item] to analytics. */
    open fun sendStreamEvent(item: MediaItem, event: StreamEvent) {
        val attributes = hashMapOf(
            "content_id" to item.id.toString(),
            "content_type" to "" + item.contentType,
            "title" to "" + item.title,
            "event" to event.name
        )
        EventManager.getInstance().sendEvent(app.analytics.event.StreamEvent(attributes))
    }

    /** Reports the stream of an item played on its own (not from the queue); [from] marks a whole play. */
    open fun playTrack(item: MediaItem, event: StreamEvent, from: Boolean) {
        sendStreamEvent(item, event)
    }

    fun userStreamUpdateCoroutine(item: MediaItem?, index: Int, totalDuration: Long, playDuration: Long) {
        UserStreamUpdateCoroutine(
            item,
            Ref.IntRef().apply { element = index },
            Ref.LongRef().apply { element = totalDuration },
            Ref.LongRef().apply { element = playDuration }
        ).run()
    }

    /** The player queue as a page hands it over before it starts playback. */
    object PlaybackQueueHolder {
        @JvmStatic
        fun setQueue(tracks: ArrayList<player.model.Track>) = BaseActivity.setTrackListData(tracks)

        @JvmStatic
        fun setTrackList(tracks: ArrayList<player.model.Track>) = BaseActivity.setTrackListData(tracks)

        /** The same, as the category page's queue step (CategoryPlayableContentFunction) hands it over. */
        @JvmStatic
        fun setPlaybackQueue(tracks: ArrayList<player.model.Track>) = BaseActivity.setTrackListData(tracks)
    }

    /** A screen told of the in-app broadcasts it registered for (MainActivity.registerLocalReceiver). */
    interface LocalBroadcastListener {
        fun onReceive(context: android.content.Context?, intent: android.content.Intent)
    }

    /** The same, under the name the saved videos page uses (MainActivity.registerBroadcastReceiver). */
    interface BroadcastListener {
        fun onBroadcastReceived(context: android.content.Context?, intent: android.content.Intent)
    }

    /** A page's Explore: the Videos tab. */
    fun openExplore() {
        (this as? com.ixtania.music.ui.main.view.activity.MainActivity)?.selectTab(2)
    }

    /** A screen told when the downloads it queued change (MainActivity.updateDownloadQueue). */
    interface DownloadStateListener {
        fun onDownloadedAudio(content: com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio)
        fun onDownloadStateChanged()
    }

    /** An episode being played: its id, season and episode, as the video stream event reads them. */
    class PlayingEpisode(@JvmField var data: Data? = null) {
        class Data(@JvmField var id: String = "", @JvmField var season: String = "", @JvmField var episode: String = "")
    }

    companion object {
        /** The user's subscription status and plan as last read (CommonUtils.readPrimaryStatus/readSecondaryStatus). */
        @JvmField var primaryStatus: String? = null
        @JvmField var secondaryStatus: String? = null

        /** The last tracked tap ("LogoClick"): a logo tap is tracked once until another tap is. */
        @JvmField var lastClickAction = ""

        /** The app is restarting itself (a setting changed): set before the old screen finishes. */
        @JvmField var isRestarting = false

        /** The TV show episode handed to the video player last (the show's play-all and trailer steps). */
        @JvmField var selectedTrack: com.ixtania.music.data.model.PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track? = null

        /** The download queue's row indexes: the one downloading, the one asked about, the last taken. */
        @JvmField var currentDownloadIndex = 0
        @JvmField var currentDownloadingIndex = 0
        @JvmField var lastDownloadIndex = 0
        @JvmField var DOWNLOAD_QUEUE_INDEX = 0

        /** The player queue as the download handlers read it. */
        val playerQueue: ArrayList<player.model.Track> get() = trackList

        /** A download of the queue is completed: it is stored as downloaded audio. */
        @JvmStatic
        fun onDownloadCompleted(activity: BaseActivity, queue: DownloadQueue) {
            AddOrUpdateDownloadedAudioLambda(queue, activity).invoke()
        }

        /** The playing track's download state changed to [status] (4: downloaded). */
        @JvmStatic
        fun updatePlayingItemDownloadStatus(activity: BaseActivity, status: Int) {
            trackList.getOrNull(currentTrackIndex)?.isDownloaded = status == 4
        }

        /** A queue row took its downloadable details. */
        @JvmStatic
        fun updateDownloadQueue(activity: BaseActivity, queue: DownloadQueue, model: PlayableContentModel) {
            CommonUtils.logDebugMessage(activity.TAG, "updateDownloadQueue-" + queue.contentId + "-" + model.data?.head?.headData?.title)
        }

        @JvmStatic
        fun logTag(activity: BaseActivity): String = activity.TAG

        /** The image at [url]; throws when it can't be read. */
        @JvmStatic
        fun getBitmapFromURL(url: java.net.URL): android.graphics.Bitmap? =
            url.openStream().use { android.graphics.BitmapFactory.decodeStream(it) }

        /** Makes the media items of tracks. */
        @JvmStatic
        fun getMediaStore(activity: BaseActivity): app.download.MediaIntentHelper = app.download.MediaIntentHelper

        @JvmStatic
        fun getDialogCallbacks(activity: BaseActivity): app.download.DialogCallbacks? = activity.dialogCallbacks

        /** The queue the stream reports read, and the index last reported from it. */
        var songList: ArrayList<MediaItem>? = null
        var repeatMode: Int = 0

        @JvmField var isPremiumUser = false
        /** Whether a referral is to be fetched; the plan page clears it when it opens or closes. */
        @JvmField var IS_FETCH_REFEREL = false
        @JvmField var isOfflineMode = false
        @JvmField var lastEventName = ""
        /** Index of the playing entry in the restored queue, and whether the app language just changed. */
        @JvmField var currentPlayingIndex = 0
        /** The same index under the name a new queue sets it by (the index it plays from). */
        var startPlayPosition: Int
            get() = currentPlayingIndex
            set(value) { currentPlayingIndex = value }
        /** How many times the video page handed its video to the player (each hand-over counts one more). */
        @JvmField var playbackCounter = 0
        /** The page whose player controls answer touches now (the music video page sets itself). */
        @JvmField var controlListener: Any? = null
        /** The episode playing now, when one does (season and episode numbers for the stream event). */
        @JvmField var currentTrack: PlayingEpisode? = null
        @JvmField var isAppLanguageChanged = false

        /**
         * Shared by every activity through the companion object; PausedEventSender reads it
         * together with nowPlayingCurrentIndex, which must stay within its bounds.
         */
        var playQueue: ArrayList<MediaItem>? = ArrayList()
        @JvmField var nowPlayingCurrentIndex: Int = 0

        /** The user's subscription covers ads (read by the ad checks). */
        val isAdFreeUser: Boolean
            get() = com.ixtania.music.utils.CommonUtils.isAdFreeUser()

        /** Seconds the last song played, and songs counted toward the next audio ad since the last one. */
        @JvmField var lastSongPlayDuration = 0
        @JvmField var totalSongsPlayedAfterLastAudioAd = 0

        /** The tracks of the player queue, and the index of the one playing (notification, favourites, lists). */
        @JvmField var trackList: ArrayList<player.model.Track> = ArrayList()
        @JvmField var currentTrackIndex = 0

        /** Where fetched content starts playing (PlayableContentListLoader): the queue, at its current track. */
        val playbackQueue get() = trackList
        val playbackIndex get() = currentTrackIndex

        /** When set, fetched content plays whatever its rights (PlayableContentListLoader); nothing sets it. */
        @JvmField var ignoreMovieRights = false

        /** The player queue and the playing index under the names the radio favourite reads them by. */
        val tracks: ArrayList<player.model.Track>? get() = trackList
        val currentIndex: Int get() = currentTrackIndex

        /** The playing index under the name the removed-download step reads it by. */
        val currentPosition: Int get() = currentTrackIndex

        /** The player queue under the name the search rows read it by. */
        val songDataList: ArrayList<player.model.Track>? get() = trackList

        /** The player queue under the name the detail pages read it by. */
        val tracksQueue: ArrayList<player.model.Track>? get() = trackList

        /** Whether the vertical (full) player may show; a detail page turns it off while it is open. */
        @JvmField var verticalPlayerEnabled = true

        /** Whether the player holds a queue (something is playing or paused). */
        val isPlayerActive: Boolean get() = trackList.isNotEmpty()

        /** The tracks a screen hands to the player before it starts playback ("PLAY"). */
        @JvmStatic
        fun setTrackListData(tracks: ArrayList<player.model.Track>) {
            trackList = tracks
        }

        /** The same under the name the mix page's step calls. */
        @JvmStatic
        fun setQueue(tracks: ArrayList<player.model.Track>) = setTrackListData(tracks)

        /** The same, as the home's queue step (PlayableContentSuspendLambda) hands it over. */
        @JvmStatic
        fun replaceQueue(tracks: ArrayList<queue.TrackQueueItem>) = setTrackListData(tracks)

        /** Whether a user is signed in (the home's direct play reads it). */
        val isLogin: Boolean get() = app.data.preference.SharedPrefHelper.getInstance().isLoggedIn()

        /** The same, from a page whose queue may not be built (none: the queue stays). */
        @JvmStatic
        fun setTrackList(tracks: ArrayList<player.model.Track>?) {
            tracks?.let { setTrackListData(it) }
        }

        /** The playing track's index in trackList, under the name the queue reads it by. */
        var nowPlayingIndex: Int
            get() = currentTrackIndex
            set(value) { currentTrackIndex = value }
        var nowPlayingTrackIndex: Int
            get() = currentTrackIndex
            set(value) { currentTrackIndex = value }
        /** The same under the name the user playlist page's download check reads it by. */
        val nowPlayingPosition: Int get() = currentTrackIndex

        /** Writes the queue's [track] at [index] (left with [event], at [progress]) to the play history. */
        @JvmStatic
        fun updateQueueItem(activity: BaseActivity, progress: Int, track: player.model.Track?, index: Int, event: Int) {
            if (track == null) return
            CommonUtils.logDebugMessage("updateQueueItem", "index-$index-event-$event-progress-$progress")
            val item = MediaItem(id = track.id, type = "" + track.contentType, title = track.title,
                subtitle = track.subTitle, image = track.image, url = track.url)
            val duration = activity.player?.duration ?: 0L
            val played = activity.player?.currentPosition ?: 0L
            CoroutineScope(Dispatchers.IO).launch { activity.userStreamUpdateCoroutine(item, index, duration, played) }
        }
    }


    class UserPropertyCollector(private val model:UserProfileModel, private val activity: BaseActivity ){

        fun invokeSuspend(it:Any) {
            // Nothing is sent when the profile has no result entries; every field below is read
            // from the first entry only.
            if (!model.result.isNullOrEmpty() ) {
                val attributes =
                    hashMapOf<String, Any?>(
                        "App Code" to "UN",
                        "Music Download Quality" to "Auto"
                    )
                // SIM operator name, "No Sim" when no SIM card is present
                val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var carrierName: String? = "No Sim"
                // The operator name is read only when a SIM is present; otherwise the "No Sim"
                // default is kept.
                if (TelephonyManager.SIM_STATE_ABSENT != telephonyManager.simState) {
                    try {
                        val operatorName = (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName
                        if (operatorName != null) carrierName = operatorName
                    } catch (e: Exception) {
                        CommonUtils.log("com.ixtania.music.utils.CommonUtils" + e.message, e.message.toString())
                        // When reading the operator name throws, carrierName becomes null, and the
                        // !! on the next store then throws as well.
                        carrierName = null
                    }
                }
                attributes["Mobile Carrier"] = carrierName!!
                if (!TextUtils.isEmpty(model.result!![0]?.email))attributes["email"]=model.result!![0]?.email.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.gender))attributes["gender"]=model.result!![0]?.gender.toString()

                if (!TextUtils.isEmpty(model.result!![0]?.firstName)) attributes["first_name"]=model.result!![0]?.firstName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.lastName))attributes["last_name"]=model.result!![0]?.lastName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.firstName)) attributes["Name"]=model.result!![0]!!.firstName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.phone))attributes["phone"]=model.result!![0]?.phone.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.dob)) {

                    // "Age" holds the raw date-of-birth string, not a number of years.
                    attributes["Age"]=model.result!![0]!!.dob.toString()
                    // Age in years: current year minus the year of birth
                    var diffDate = 0
                    if(!TimeUtils.getCurrentDate().isNullOrEmpty()&& !model.result!![0]?.dob.isNullOrEmpty()) {
                        val formatYear = "yyyy"
                        val deviceYear =  TimeUtils.getCurrentDate()?.let {
                            TimeUtils.convertDate(
                                "yyyy-MM-dd",
                                formatYear, it
                            )
                        }
                        // The date of birth must be an ISO timestamp with milliseconds and a 'Z'
                        // suffix; any other shape leaves serverYear empty and skips the age
                        // calculation.
                        val serverYear =  TimeUtils.convertDate(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            formatYear, model.result!![0]!!.dob.toString()
                        )
                        if (!deviceYear.isNullOrEmpty() && !serverYear.isNullOrEmpty()) {
                            // Both years come from "yyyy" formatting, so parseInt sees four
                            // digits; a non-numeric result would throw NumberFormatException.
                            diffDate = Integer.parseInt(deviceYear) - Integer.parseInt(
                               serverYear
                            )
                        }
                    }
                    // Only the calendar years are compared, so someone born late in the year
                    // counts one year older until their birthday, and exactly 18 gives "false".
                    // Without a parsable date of birth diffDate stays 0 and the flag is "false".
                    if (diffDate > 18) {
                        attributes["age 18 plus"]="true"
                    } else {
                        attributes["age 18 plus"]="false"
                    }
                }
                attributes["IMEI"]=DeviceUtils.getImei(activity)
                val langInfo = SharedPrefHelper.getInstance().getLanguageData("LANG_DATA")
                if (langInfo != null && !TextUtils.isEmpty(langInfo.getLanguageCode())) {
                    attributes["App Language"]=langInfo.getLanguageCode()!!
                }
                attributes["app_version"]="6.7.1"
                attributes["Build Number"]="571"
                attributes["device_model"] = Build.MODEL
                attributes["OS"] = "Android"
                attributes["os_version"] = "" + Build.VERSION.RELEASE
                attributes["version_code"] = "571"
                attributes["Current_Connectivity"] =   ConnectionUtil(activity).getNetworkType()
                attributes["device_name"] = DeviceUtils.getDeviceName()!!
                // Logged-out users are sent the silent partner id as Ixtania_Id, and both branches
                // send that id as moe_anonymous_id.
                if (SharedPrefHelper.getInstance().isLoggedIn()) {
                    attributes["log_in_status"] = "logged-in"
                    attributes["Ixtania_Id"] = "" + SharedPrefHelper.getInstance().getUserId()
                    attributes["moe_anonymous_id"] = "" + SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")
                } else {
                    attributes["log_in_status"] = "silent"
                    attributes["Ixtania_Id"] = "" + SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")
                    attributes["moe_anonymous_id"] = "" + SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")
                }

                // An empty stored value is sent as "-" so the attribute is always present.
                val backgroundActivity = SharedPrefHelper.getInstance().getString("", "BackgroundActivity")
                if (backgroundActivity.isNotEmpty())
                    attributes["BackgroundActivity"]=backgroundActivity
                else
                attributes["BackgroundActivity"]="-"
            CommonUtils.log("BatteryOptimization",backgroundActivity)
                val upiApps = DeviceUtils.joinToText(
                        CommonUtils.getUpiApps(
                            activity
                        )
                    )
                // runBlocking blocks the calling thread until the loader finishes on the IO
                // dispatcher, so this method must not run on the main thread.
                val musicApps = DeviceUtils.joinToText(
                    runBlocking(
                        Dispatchers.IO, MusicAppsLoader(
                            activity, null
                        )
                    ) as ArrayList<*>?
                )
                val videoOttApps = DeviceUtils.joinToText(
                    runBlocking(
                        Dispatchers.IO,
                        VideoAppsLoader(activity, null)
                    ) as ArrayList<*>?
                )
                CommonUtils.log("InstalledAps", "upiAps-$upiApps")
                CommonUtils.log("InstalledAps", "musicApps-$musicApps")
                CommonUtils.log("InstalledAps", "videoApps-$videoOttApps")
                attributes["music_apps"]=musicApps
                attributes["video_ott_apps"]=videoOttApps
                attributes["payment_apps"]=upiApps
                // The !! throws if the preferences object is null; a missing key counts as
                // notifications enabled.
                val isNotificationOn = SharedPrefHelper.getInstance().preferences?.getBoolean(
                    "IS_Notification_ENABLE",
                    true
                )!!
                attributes["notification_on"]=isNotificationOn.toString()

                if (!TextUtils.isEmpty(model.result!![0]?.phone))attributes["Mobile No"]=model.result!![0]?.phone.toString()
                // The shared EventManager is created lazily on first use; this check is not
                // synchronized.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(PropertyEvent(attributes))
            }
        }
    }



    /**
     * Ticks once per second; on finish it cancels the sleep timer through the activity and then
     * shows the neutral toast.
     */
    class SleepTimerCallback(millisInFuture: Long, private val activity: BaseActivity) : CountDownTimer(millisInFuture,1000){
        override fun onFinish() {
            CommonUtils.log("sleepTimer", "BaseActivity-onSleepTimeOver-called from-onFinish()")
            activity.cancelSleepTimer()
            activity.player?.pause()
            CommonUtils.showToast(
                activity, MessageModel(
                    activity.getString(R.string.toast_str_20),
                    MessageType.NEUTRAL,
                    true
                ),"BaseActivity","updateSleepTimerTask"
            )

        }

        /**
         * Splits the remaining time into days, hours, minutes and seconds; e.g. 3725000 ms gives
         * 3725 s, so 1 h, 2 min, 5 s, shown as "0 days :01:02:05".
         */
        override fun onTick(millisUntilFinished: Long) {
            var seconds = millisUntilFinished / 1000

            var minutes = seconds / 60
            seconds %= 60
            var hours = minutes / 60
            minutes %= 60

            val days = hours / 24
            hours %= 24

            val hours1 = String.format("%02d", hours)
            val minutes2 = String.format("%02d", minutes)
            val seconds1 = String.format("%02d", seconds)
            val remaining = "$days days :$hours1:$minutes2:$seconds1"
            CommonUtils.log(activity.TAG, "onTick: $remaining")
            CommonUtils.log("sleepTimer", "BaseActivity-onTick-" + remaining)
        }
    }

    class PausedEventSender(){
        fun invokeSuspend(it:Any){
            val attributes: MutableMap<String, Any> = HashMap()
            // Reads the item at nowPlayingCurrentIndex from the shared play queue; a null queue or
            // null item throws, and an index outside the queue throws IndexOutOfBoundsException.
            attributes["content_type_streaming"] = "" + DeviceUtils.formatContentType(
                "" + playQueue!![nowPlayingCurrentIndex]!!.contentType
            )
            attributes["player_type"] = "Mini Player"
            CommonUtils.log(
                "TAG",
                "videopause: " + attributes.toString()
            )
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(PropertyEvent(attributes))
        }

    }


    /** Told of the download queue (callers pass it with their rows). */
    interface DownloadCallback
    interface DownloadQueueCallback

    /** Whether the next offline content starts playing at once. */
    var isAutoPlay = true

    /** Plays the downloaded track at [position] of [tracks] from its file. */
    fun playContentOffline(position: Int, tracks: ArrayList<player.model.Track>?, autoPlay: Boolean) {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { PlayContentOfflineCoroutine(position, this@BaseActivity, tracks, autoPlay).run() }
    }

    /** Plays downloaded content (its file path is its URL). */
    fun playDownloadedContent(playableContentModel: PlayableContentModel, autoPlay: Boolean = true) {
        runOnUiThread { playContent(playableContentModel, true) }
    }

    var isApiCallInProgress = false

    open fun playLastPlayedAudio(index: Int) {
    }

    /** Whether the content the queue steps play next starts paused (PlayContentOnlineLambda sets it). */
    @JvmField var isPause = false

    /** Plays the queue [tracks]' track at [pos]: one with no stream is looked up first (PlayContentOnlineLambda). */
    fun playContentOnline(pos: Int, tracks: ArrayList<player.model.Track>?, isPause: Boolean) {
        js.e_2.b(lifecycleScope, null, PlayContentOnlineLambda(pos, this, tracks, null, isPause), 3)
    }

    /** The same lookup under the name the queue step calls: the content [id] is fetched and plays. */
    fun fetchAndPlayContent(id: Long, type: Int?, isPause: Boolean) = setUpPlayableContentListViewModel(id, type, isPause)

    /** Looks up the stream of the queue's track after [index] ahead of its turn, when it has none. */
    fun preCacheContent(tracks: ArrayList<player.model.Track>?, index: Int, @Suppress("UNUSED_PARAMETER") isOffline: Boolean) {
        val next = tracks?.getOrNull(index + 1)?.takeIf { it.url.isEmpty() } ?: return
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(this, next.id.toString()).observe(this) {
            if (it.status == app.state.ResourceStatus.SUCCESS) next.url = it.data?.data?.head?.headData?.misc?.url ?: ""
        }
    }

    /** Fetches the playable details (stream URL, lyrics, rights) of content [id] and plays it (setPlayableContentListData). */
    open fun setUpPlayableContentListViewModel(id: Long, type: Int?, isOffline: Boolean) {
        val url = app.constants.AppConstants.SONG_URL_PREFIX + id + "/song/detail" + (type?.let { "?type=$it" } ?: "")
        app.network.ApiClient.getInstance(this)?.fetchFilteredUrl(url, org.json.JSONObject(), object : app.network.VolleyCallback {
            override fun onObjectResponse(response: org.json.JSONObject?) {
                try {
                    setPlayableContentListData(com.google.gson.Gson().fromJson(response.toString(), PlayableContentModel::class.java))
                } catch (e: Exception) {
                    CommonUtils.logDebugMessage("setUpPlayableContentListViewModel", "Error-" + e.message)
                }
            }

            override fun onArrayResponse(response: org.json.JSONArray?) {}
        })
    }

    /** The fetched content plays through PlayableContentListLoader: queued with its stream, then started if its rights let it. */
    fun setPlayableContentListData(model: PlayableContentModel) {
        lifecycleScope.launch { PlayableContentListLoader(model, this@BaseActivity).load(this) }
    }

    /** Plays content whose stream is known (a queued track's, a downloaded file): queued, then started, with no rights to check. */
    open fun playContent(playableContentModel: PlayableContentModel?, isOffline: Boolean) {
        if (playableContentModel?.data?.head?.headData == null) return
        setPlayableContent(playableContentModel, isPause)
        startPlayback(playbackQueue, playbackIndex, false)
    }

    /**
     * The content's queue entry in trackList (or, when the queue lacks it, a queue of it alone)
     * takes its stream URL and lyrics, and becomes the current track.
     */
    fun setPlayableContent(playableContentModel: PlayableContentModel?, @Suppress("UNUSED_PARAMETER") isPause: Boolean) {
        val head = playableContentModel?.data?.head?.headData ?: return
        // The track being played (playQueueTrack) first: a queue may hold the same song twice.
        var index = if (trackList.getOrNull(currentTrackIndex)?.id.toString() == head.id) currentTrackIndex
            else trackList.indexOfFirst { it.id.toString() == head.id }
        if (index < 0) {
            trackList = arrayListOf(QueueTrack(trackId = head.id.toLongOrNull() ?: 0L, title = head.title,
                subTitle = head.subtitle, image = head.image, contentType = head.type))
            index = 0
        }
        trackList[index].url = head.misc.url ?: ""
        trackList[index].lyricsUrl = head.misc.sl.lyric.link
        currentTrackIndex = index
    }

    /** The player service plays [queue] (made the player's queue) from its track at [index]. */
    fun startPlayback(queue: ArrayList<player.model.Track>, index: Int, @Suppress("UNUSED_PARAMETER") isPause: Boolean) {
        trackList = queue
        androidx.core.content.ContextCompat.startForegroundService(this,
            android.content.Intent(this, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    /** The recommended songs last queued at the end of the queue (GetRecommendedListCoroutine). */
    var recommendedContentList: ArrayList<com.ixtania.music.data.model.PlaylistModel.Data.Body.Row>? = null

    /** While set, the end of the queue asks for no recommendations (CallRecommendedApiLambda); cleared as a request goes out. */
    @JvmField var isRecommendedListApiCalled = false

    /** Cleared once the recommendations came back (GetRecommendedListCoroutine). */
    var isRecommendedListLoading = false

    /**
     * The activity's own receiver of the player's "AudioPlayerEvent" broadcasts; none is registered
     * (the screens register theirs through MainActivity), so the recommendations' event 131 waits for one.
     */
    var messageReceiver: android.content.BroadcastReceiver? = null

    /** The player's queue came to its end: recommended songs are asked for and queued (CallRecommendedApiLambda). */
    fun callRecommendedApiOnEndOfSong() {
        js.e_2.b(lifecycleScope, null, CallRecommendedApiLambda(this, null), 3)
    }

    /** The player finished its track (AudioPlayerService): the queue's next one plays; after the last, recommendations are asked for. */
    fun playNextSong() {
        val next = currentTrackIndex + 1
        if (next < trackList.size) playQueueTrack(next) else callRecommendedApiOnEndOfSong()
    }

    /** Plays the queue's track at [index] through the first commit's playContentOnline step (one with no stream yet is looked up first). */
    fun playQueueTrack(index: Int) {
        if (index !in trackList.indices) return
        currentTrackIndex = index
        playContentOnline(index, trackList, false)
    }

    open fun playQueueItem(
        queueItem: ArrayList<MediaItem>?,
        queueIndex: Int,
        isPause: Boolean,
        isOfflineContent: Boolean = false
    ) {
    }


    /**
     * Starts playback of queue[index], either by resolving the track through the view model or by
     * playing its stored url directly.
     */
    class PlayContentOnlineCoroutine(private val
                                     queue: ArrayList<MediaItem>?,
                                     private val index: Int,
                                     private val isPaused: Boolean,
                                     private val activity: BaseActivity) {

        fun run() {
            try {
                // A null or empty queue, or an index past its end, does nothing, so the get(index)
                // calls below never go out of range.
                if (!queue.isNullOrEmpty() && queue.size > index) {
                    CommonUtils.logDebug(
                        "preCatchContent",
                        "BaseActivity-playContentOnline-track.id-${queue?.get(index)?.id}" + "  track.url-${
                            queue?.get(
                                index
                            )?.url
                        }"
                    )
                    // With no stored url, the track is resolved from its id and type instead of
                    // being played directly.
                    if (TextUtils.isEmpty(queue?.get(index)?.url)) {
                        CommonUtils.logDebug(
                            "isPause",
                            "BaseActivity-playContentOnline-1-isPause-$isPaused"
                        )
                        activity.setUpPlayableContentListViewModel(
                            queue[index].id,
                            queue?.get(index)?.type?.toInt(),
                            isPaused
                        )
                    } else {

                        CommonUtils.logDebug(
                            "preCatchContent",
                            "BaseActivity-playContentOnline-PlayDirectWithoutApiCall-track.id-${queue?.get(index)?.id}" + "  track.url-${
                                queue?.get(
                                    index
                                )?.url
                            }"
                        )
                        // The track already has a url, so it is played without a content api call
                        val newPlayableContentModel = PlayableContentModel()
                        // Fields are set through safe calls, so if data, head or misc is null on a
                        // fresh model, that assignment is silently skipped.
                        newPlayableContentModel.let { itNew ->
                            itNew.data?.head?.headData?.id =
                                queue?.get(index)?.id.toString()
                            itNew.data?.head?.headData?.misc?.url =
                                queue?.get(index)?.url.toString()
                            itNew.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                                queue?.get(index)?.url.toString()
                            itNew.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                                queue?.get(index)?.token.toString()
                            itNew.data?.head?.headData?.misc?.sl?.lyric?.link =
                                queue?.get(index)?.lyricLink
                            // The in-progress flag takes the paused state of this request.
                            activity.isApiCallInProgress = isPaused

                            CommonUtils.logDebug(
                                "ContentOffline",
                                "playContentOfflineDeviceSongs: ${itNew.data?.head?.headData?.misc?.sl?.lyric?.link} title=> ${itNew.data?.head?.headData?.misc?.url}"
                            )
                            CommonUtils.logDebug(
                                "isPause",
                                "BaseActivity-playContentOnline-2-isPause-$isPaused"
                            )
                            activity.playContent(
                                newPlayableContentModel,
                                isPaused
                            )

                            CommonUtils.logDebug(
                                "preCatchApiCall",
                                "BaseActitvity-playContentOnline"
                            )

                            activity.playQueueItem(
                                playQueue,
                                index,
                                false
                            )

                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure is only printed, and playback is not attempted again.
                e.printStackTrace()
            }
        }
    }

    class PlayLastPlayedCoroutine(private val index: Int, private val activity: BaseActivity) {

        /**
         * Must be called from a coroutine. The history delete runs on IO first, then the queue
         * edit and the replay run back on the caller's context.
         */
        suspend fun run() {
            withContext(Dispatchers.IO) {
                // This must run before removeAt, because it reads playQueue[index] to find the id
                // to delete.
                SaveLastPlayedSong(index).run()
            }
            // removeAt throws on an index outside the queue, and nothing here catches it, so
            // callers must pass a valid index.
            playQueue?.removeAt(index)

            // Plays the entry before the removed one. For example, index 3 removes item 3 and
            // plays 2, while index 0 passes -1.
            activity.playLastPlayedAudio(index - 1)
        }

        class SaveLastPlayedSong(private val index: Int) {

            fun run() {
                // A null, empty or too-short queue skips the delete entirely.
                if (!playQueue.isNullOrEmpty() && playQueue!!.size > index) {

                    CommonUtils.logDebug(
                        "lastPlayedSong",
                        "BaseActivity-playLastPlayedAudio-video content" +
                                "-lastPlaySongIndex-$index" +
                                " title-${playQueue?.get(index)?.title}"
                    )
                    // If the database or the DAO is null, nothing is deleted.
                    AppDatabase.getInstance()?.let { db ->
                        db.trackDao()?.let { playHistoryDao ->
                            playHistoryDao.deleteById(playQueue!![index].id)
                        }
                    }
                }
            }
        }
    }

    /** The service's stream report of the queue's [track] at [curPos] (at [progress]): the play history's update. */
    fun sendStreamUpdate(progress: Int, track: player.model.Track, curPos: Int) =
        updateQueueItem(this, progress, track, curPos, events.StreamEvent.STREAM.ordinal)

    /**
     * The Ref wrappers are read when run() executes, so values updated by the caller after
     * construction are the ones stored.
     */
    class UserStreamUpdateCoroutine(private val mediaItem: MediaItem?,
                                    private val index: Ref.IntRef,
                                    private val duration: Ref.LongRef,
                                    private val playDuration: Ref.LongRef) {

        /**
         * Writes one play-history row, taking its fields from mediaItem when given and otherwise
         * from playQueue at index.
         */
        fun run() {
            try {
                val itemRoot = BodyRowsItemsItem()
                itemRoot.data = BodyDataItem()
                if (mediaItem == null) {
                    // If there is no mediaItem and the index is out of range, a row is still
                    // inserted with only the fields set below.
                    if (!playQueue.isNullOrEmpty() && playQueue!!.size > index.element) {
                        itemRoot.itemId = playQueue!![index.element].id.toInt()
                        itemRoot.type = "" + playQueue!![index.element].type
                        itemRoot.data?.title = playQueue!![index.element].title
                        itemRoot.data?.subTitle = playQueue!![index.element].subtitle
                        // The !! throws when image is null, and the catch then drops the whole
                        // insert.
                        itemRoot.data?.image = playQueue!![index.element].image!!
                        itemRoot.data?.type = "" + playQueue!![index.element].type
                    }
                } else {
                    itemRoot.itemId = mediaItem.id.toInt()
                    itemRoot.type = "" + mediaItem.type
                    itemRoot.data?.title = mediaItem.title
                    itemRoot.data?.subTitle = mediaItem.subtitle
                    itemRoot.data?.image = mediaItem.image!!
                    itemRoot.data?.type = "" + mediaItem.type
                }
                itemRoot.itype = 7
                itemRoot.sr_no = 0
                // The conversion truncates to whole seconds. For example, 125999 ms is stored as
                // "125".
                itemRoot.data?.duration =
                    "" + TimeUnit.MILLISECONDS.toSeconds(duration.element)
                itemRoot.data?.durationPlay =
                    TimeUnit.MILLISECONDS.toSeconds(playDuration.element)
                itemRoot.data?.itype = 7
                itemRoot.addedDateTime = TimeUtils.currentDateTime()
                // If the database or trackDao is null, the row is not written, and errors are
                // logged.
                AppDatabase.getInstance()?.let { db ->
                    db.bodyRowsDao()?.let { trackDao ->
                        trackDao.onBodyRowItem(itemRoot)
                    }
                }
            } catch (e: Exception) {
                CommonUtils.logDebugMessage("UserStreamUpdateCoroutine", "Error-" + e.message)
            }
        }

    }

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
                        if (baseActivity.player?.isPlaying!!) {
                            if (baseActivity.bannerAdManager != null) {
                                // The index from the player must fall inside songList, since
                                // contentId and typeId are read from songList at that index.
                                if (songList != null &&
                                                baseActivity.player != null &&
                                                songList!!.size >
                                                        baseActivity.player!!.currentMediaItemIndex
                                ) {
                                    index = baseActivity.player!!.currentMediaItemIndex
                                    Companion.repeatMode = index
                                    // Prefer the timeline window's duration, then the player's, then the event model's
                                    if (baseActivity.player!!
                                                    .currentTimeline
                                                    .windowCount > index) {
                                        totalDuration =
                                            baseActivity.player!!
                                                .currentTimeline
                                                .getWindow(index, Timeline.Window())
                                                .durationMs
                                    }
                                    // The window duration is used first; when it is negative the
                                    // player's value is tried, and the event model's stored
                                    // duration is the last fallback, each only when the one before
                                    // stayed negative.
                                    if (totalDuration < 0L) {
                                        totalDuration =
                                            baseActivity.player!!.duration
                                    }
                                    // eventModel.duration.toLong() throws on non-numeric text; the
                                    // outer catch then returns and no event is sent.
                                    if (totalDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration)) {
                                        totalDuration = eventModel.duration.toLong()
                                    }
                                    playDuration =
                                        baseActivity.player!!.currentPosition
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
                                                    baseActivity.player!!.currentMediaItemIndex
                            ) {
                                index = baseActivity.player!!.currentMediaItemIndex
                                Companion.repeatMode = index
                                if (baseActivity.player!!
                                                .currentTimeline
                                                .windowCount > index) {
                                    totalDuration =
                                        baseActivity.player!!
                                            .currentTimeline
                                            .getWindow(index, Timeline.Window())
                                            .durationMs
                                }
                                if (totalDuration < 0L) {
                                    totalDuration = baseActivity.player!!.duration
                                }
                                if (totalDuration < 0L &&
                                                !TextUtils.isEmpty(
                                                        eventModel.duration)) {
                                    totalDuration = eventModel.duration.toLong()
                                }
                                playDuration = baseActivity.player!!.currentPosition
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
                        if (baseActivity.player?.playWhenReady!!) {
                            if (baseActivity.bannerAdManager != null) {
                                if (songList != null &&
                                                baseActivity.player != null &&
                                                songList!!.size >
                                                        baseActivity.player!!.currentMediaItemIndex
                                ) {
                                    index = baseActivity.player!!.currentMediaItemIndex
                                    Companion.repeatMode = index
                                    if (baseActivity.player!!
                                                    .currentTimeline
                                                    .windowCount > index) {
                                        totalDuration =
                                            baseActivity.player!!
                                                .currentTimeline
                                                .getWindow(index, Timeline.Window())
                                                .durationMs
                                    }
                                    if (totalDuration < 0L) {
                                        totalDuration =
                                            baseActivity.player!!.duration
                                    }
                                    if (totalDuration < 0L &&
                                                    !TextUtils.isEmpty(
                                                            eventModel.duration)) {
                                        totalDuration = eventModel.duration.toLong()
                                    }
                                    playDuration =
                                        baseActivity.player!!.currentPosition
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
                                    if (baseActivity.player?.currentPosition != null) {
                                        playDuration =
                                            baseActivity.player?.currentPosition!!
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
                        baseActivity.bannerAdManager?.postStreamData(baseActivity, param)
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

    /** Reads and decodes the image at url; null when it cannot be read or decoded. */
    fun loadBitmapFromUrl(url: java.net.URL): android.graphics.Bitmap? {
        var bitmap: android.graphics.Bitmap? = null
        try {
            url.openStream().use { bitmap = android.graphics.BitmapFactory.decodeStream(it) }
        } catch (e: java.io.IOException) {
        }
        return bitmap
    }
}
