package app.util2

object AdUnitProvider {

    var sessionId: String = ""
    var appVersion: String = "1"
    var countryCode: String = "IN"
    /** The store and state the backend serves this device from (set at start). */
    var storeId: String = ""
    var state: String = ""
    var stateParam: String = "state"
    /**
     * Computed once when the object is initialised, so later changes to countryCode do not change
     * this value.
     */
    val countryParam: String = "country=$countryCode"
    var version: Int = 1
    var isOffline: Boolean = false
    var isPremium: Boolean = false
    var deviceId: String = ""
    var platform: String = "Android"

    /** The platform under the name the stream events read it by. */
    val deviceType: String get() = platform
    var userRegion: String = ""
    /** The screen shown now, as the ads name it (the music video page sets "MusicVideo Player"). */
    var currentScreenName: String = ""
    var isAdEnabled: Boolean = false
    /** The row (bucket) whose artwork was tapped last. */
    var bucketName: String = ""
    /** The home banner (hero) row is told once to refresh its download state. */
    @JvmField var refreshHeroSection: Boolean = false
    var isDownloading: Boolean = false
    /** A page left for a web page (a game played): the ads are loaded again when it returns. */
    var shouldRefreshAd: Boolean = false
    /** A short plays in the shorts list (ads hold back meanwhile). */
    var isShortPlaying: Boolean = false
    /** Cleared as an event page opens an album (PaytmInsiderItemClickListener). */
    var albumOpenFlag: Boolean = false
    /** Set as a discover row's playlist comes back with rows (DiscoverRowObserver). */
    var rowsLoadedFlag: Boolean = false
    /** The same flag under the name the podcast row's observer (PodcastTrackObserver) sets. */
    var refreshPending: Boolean
        get() = rowsLoadedFlag
        set(value) { rowsLoadedFlag = value }
    /** The same flag under the name the home bucket's observer (DiscoverTabBucketObserver) sets. */
    var rowsLoadedWithoutSync: Boolean
        get() = rowsLoadedFlag
        set(value) { rowsLoadedFlag = value }
    /** Whether the user went to the downloads (AppConstants.isGotoDownloadClicked), as the download queue logs it. */
    var adUnitId: Boolean
        get() = app.constants.AppConstants.isGotoDownloadClicked
        set(value) { app.constants.AppConstants.isGotoDownloadClicked = value }
    /** The same flag under the name the library's steps read. */
    var isGotoDownloadClicked: Boolean
        get() = app.constants.AppConstants.isGotoDownloadClicked
        set(value) { app.constants.AppConstants.isGotoDownloadClicked = value }
    /** Where the last download request came from. */
    var sourceName: String = ""
    var isNotificationsEnabled: Boolean = true
    var isAutoPlay: Boolean = false
    var isShuffleEnabled: Boolean = true
    /** Whether the inline trailers play muted; the full player a trailer opens in starts the same. */
    var isMuted: Boolean = false
    /** The same flag under the name the show page's mute toggle (MultiClickListener kind 3) reads. */
    var isMute: Boolean
        get() = isMuted
        set(value) { isMuted = value }
    /** The screen the ads now showing belong to. */
    var screenName: String = ""
    /** Whether the user's plan can be upgraded, as the subscription status gave it (text). */
    var upgradable: String = ""

    enum class PlayContextType {
        LIBRARY_TRACKS, QUEUE_TRACKS, VIDEO_TRACK, LOCAL_DEVICE_LIBRARY_TRACKS
    }

    /** The country the requests name, under the name the plan requests read it by. */
    val country: String get() = countryCode

    /** The country sent when the network gives none: the first store's (see countryCode). */
    const val DEFAULT_COUNTRY_CODE = "IN"
}
