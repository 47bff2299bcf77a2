package com.ixtania.music

import android.app.Application
import app.data.preference.SharedPrefHelper
import android.content.Context
import com.ixtania.music.data.model.ContinueWhereLeftModel

/**
 * The program's Application: keeps the process-wide instance that the screens and tasks reach
 * through [instance] / [getInstance].
 */
class IxtaniaMusicApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The activity tracker follows this Application's activities from its start.
        registerActivityLifecycleCallbacks(activityTracker)
        // The preferences helper every screen shares reads this Application's preferences.
        SharedPrefHelper.instance = SharedPrefHelper(this)
        // The app's event SDK: the push service reports its token there.
        com.ixtania.myplay.activity.util.analytics.AnalyticsReporter.register(this)
    }

    /**
     * What the analytics events report about each item (EventModel), kept for the app's life by
     * content id, or by the name of the API call whose source the events name. A key with nothing
     * kept gives an empty model (not kept until set).
     */
    private val eventModels = java.util.concurrent.ConcurrentHashMap<String, com.ixtania.music.data.model.EventModel>()

    fun getEventData(key: String?): com.ixtania.music.data.model.EventModel =
        key?.let { eventModels[it] } ?: com.ixtania.music.data.model.EventModel()

    fun setEventData(key: String?, model: com.ixtania.music.data.model.EventModel) {
        if (key != null) eventModels[key] = model
    }

    // The same lookup and store under the names the callers use.
    fun getEventModel(key: String?) = getEventData(key)
    fun getContentData(key: String?) = getEventData(key)
    fun getSource(key: String?) = getEventData(key)
    fun findSource(key: String?) = getEventData(key)
    fun findEvent(key: String?) = getEventData(key)
    fun getSourceFor(key: String?) = getEventData(key)
    fun getSourceInfo(key: String?) = getEventData(key)
    fun getSourceDetails(key: String?) = getEventData(key)
    fun getSourceData(key: String?) = getEventData(key)
    fun getEventSource(key: String?) = getEventData(key)
    fun getContentSource(key: String?) = getEventData(key)
    fun getSourceTracker(key: String?) = getEventData(key)
    fun setEventModel(key: String?, model: com.ixtania.music.data.model.EventModel) = setEventData(key, model)
    fun putEventModel(key: String?, model: com.ixtania.music.data.model.EventModel) = setEventData(key, model)

    /**
     * Whether a home page's listing ("<tab>_<page>") is to be merged again with its ad rows and
     * in-app campaigns once shown ("true"/"false"); nothing marks a page, so each answers "false".
     */
    private val cacheData = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun getCacheData(key: String): String = cacheData[key] ?: "false"

    /** A listing fetched for a tab's page ("<tab>_<page>"), kept as it came (ResultDispatcher kind 28). */
    private val cachedListings = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun cacheData(key: String, model: Any) {
        cachedListings[key] = model
    }

    /**
     * The user's continue-where-left list: fetched at the splash into [continueWatchingData]
     * (MultiTypeHandler kind 13), then put here (ContinueWhereLeftUpdate); the players resume from it.
     */
    var continueWhereLeftList: ContinueWhereLeftModel? = null
    /** The same list under the name the home and Music tabs' queue steps read it by. */
    val continueWhereLeft: ContinueWhereLeftModel? get() = continueWhereLeftList
    var continueWatchingData: ContinueWhereLeftModel? = null

    /** Where each video stopped, in seconds, by content id (the music video page keeps it). */
    val playTimes = HashMap<String, Long>()

    /** Where the video [id] stopped, in seconds (0: from its start). */
    fun getVideoStartPosition(id: String): Long? = playTimes[id] ?: 0L
    fun getPlaybackPosition(id: String): Long? = getVideoStartPosition(id)

    /** How far an item was played (its kept position), under the name the episode rows read it by. */
    fun getPlayedDuration(id: String?): Long? = playTimes[id] ?: 0L

    /**
     * The basic attribution ping after onboarding: no AppsFlyer dev key is configured in this
     * build, so it is only logged.
     */
    fun sendAppsFlyerTrackingBasic() {
        com.ixtania.music.utils.CommonUtils.logDebugMessage("AppsFlyerLib", "sendAppsFlyerTrackingBasic")
    }

    /** The older podcast landing page is on screen (between its view being made and destroyed). */
    var isPodcastScreenActive = false

    /** The brand hub view the older home rows share (made by the first row that shows it). */
    var selreToView: com.ixtania.sdk.selreto.ui.SelreToView? = null

    /** The listings fetched this session, by page ("Videos_<page>"), as the pages keep them. */
    val homeModels = HashMap<String, com.ixtania.music.data.model.HomeModel>()

    fun saveHomeModel(key: String, model: com.ixtania.music.data.model.HomeModel) {
        homeModels[key] = model
    }

    companion object {
        @get:JvmName("getAppInstance")
        @JvmStatic
        lateinit var instance: IxtaniaMusicApp

        @JvmStatic
        fun getInstance(): IxtaniaMusicApp = instance

        @JvmStatic
        val app: IxtaniaMusicApp get() = instance

        @JvmStatic
        val ixtaniaMusicApp: IxtaniaMusicApp get() = instance

        @JvmStatic
        val context: Context get() = instance

        @JvmStatic
        val appContext: Context get() = instance.applicationContext

        /** The app, as the keeper of the event sources (getSourceData). */
        @JvmStatic
        fun getSourceRepository(): IxtaniaMusicApp? = instance

        // Older generation (com.ixtania.myplay): the members its files call on IxtaniaApplication.
        // The activity tracker is registered on each Application as it is created (onCreate).
        private var activityVisible = false
        private var startedActivities = 0
        private var currentActivityRef: java.lang.ref.WeakReference<android.app.Activity>? = null
        private val activityTracker: ActivityLifecycleCallbacks by lazy {
            object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(a: android.app.Activity, b: android.os.Bundle?) {
                    currentActivityRef = java.lang.ref.WeakReference(a)
                }
                override fun onActivityStarted(a: android.app.Activity) {
                    startedActivities++
                }
                override fun onActivityResumed(a: android.app.Activity) {
                    currentActivityRef = java.lang.ref.WeakReference(a)
                }
                override fun onActivityPaused(a: android.app.Activity) {}
                override fun onActivityStopped(a: android.app.Activity) {
                    if (startedActivities > 0) startedActivities--
                }
                override fun onActivitySaveInstanceState(a: android.app.Activity, b: android.os.Bundle) {}
                override fun onActivityDestroyed(a: android.app.Activity) {
                    if (currentActivityRef?.get() === a) currentActivityRef = null
                }
            }
        }

        @JvmStatic
        fun activityResumed() {
            activityVisible = true
        }

        @JvmStatic
        fun activityPaused() {
            activityVisible = false
        }

        @JvmStatic
        fun isActivityVisible(): Boolean = activityVisible

        @JvmStatic
        fun isAppInForeground(): Boolean {
            return startedActivities > 0 || activityVisible
        }

        @JvmStatic
        fun isAppInBackground(): Boolean = !isAppInForeground()

        @JvmStatic
        fun getAppState(): String = if (isAppInForeground()) "foreground" else "background"

        @JvmStatic
        fun getCurrentActivity(): android.app.Activity? {
            return currentActivityRef?.get()
        }

        @JvmStatic
        fun launchActivity(intent: android.content.Intent) {
            instance.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun encodeUrl(value: String?, charset: String): String = java.net.URLEncoder.encode(value ?: "", charset)

        @JvmStatic
        fun encode(value: String?, charset: String): String = encodeUrl(value, charset)

        @JvmStatic
        fun encodeSource(source: String?): String = encodeUrl(source, "UTF-8")
    }

    /** The event data kept for a search query, under the name the search job uses. */
    fun getShortNameFromId(key: String?) = getEventData(key)
}
