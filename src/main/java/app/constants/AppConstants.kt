package app.constants

/**
 * App-wide constants. Every backend URL is built from one setting, the system property
 * `ixtania.backend` (default http://127.0.0.1:8089, this machine), read at each access, so a
 * test or launcher that sets the property before a request is served by its own backend.
 * The URL bases all point at the API root; the named endpoints are paths under it.
 */
object AppConstants {

    /** The backend's base URL, without a trailing slash. */
    val backend: String
        get() = System.getProperty("ixtania.backend", "http://127.0.0.1:8089").trimEnd('/')

    /** The TV's socket.io address (the TV login): the setting ixtania.tv, else the backend's origin. */
    val tvSocket: String
        get() = System.getProperty("ixtania.tv", backend)

    private val api: String
        get() = "$backend/api/"

    // Bases: a path of ids and names follows each.
    val BASE_URL get() = api
    val baseUrl get() = api
    val API_BASE get() = api
    val DETAIL_BASE get() = api
    val CONTENT_BASE_URL get() = api
    val contentBaseUrl get() = api
    val contentApiBaseUrl get() = api
    val COLLECTION_BASE_URL get() = api
    val PRODUCT_BASE_URL get() = api
    val ALBUM_BASE_URL get() = api
    val PLAYLIST_BASE_URL get() = api
    val ARTIST_DETAIL_BASE_URL get() = api
    val SONG_URL_PREFIX get() = api
    val similarSongsBaseUrl get() = api
    val podcastBaseUrl get() = api
    val AUDIOBOOK_URL_PREFIX get() = api
    val moodRadioBaseUrl get() = api + "moodradio/"
    val shortsBaseUrl get() = api
    val STORY_BASE_URL get() = api
    val eventBaseUrl get() = api
    val EVENT_BASE_URL get() = api
    val GAME_BASE_URL get() = api
    val USER_BASE_URL get() = api
    val USER_API_BASE_URL get() = api
    val USER_URL_PREFIX get() = api
    val userBaseUrl get() = api
    val userProfileBaseUrl get() = api
    val STREAM_URL_PREFIX get() = api
    val PREFERENCE_URL_PREFIX get() = api

    // Named endpoints.
    val STORE_URL get() = api + "store"
    /** A brand's page (the brand hub's content area, as its SDK's requests have it). */
    val BRAND_PAGE_URL get() = "$backend/webservice/ixtania/content/brand/page"
    val COUNTRY_DATA_URL get() = api + "countries"
    val languageUrl get() = api + "languages"
    val videoLanguageUrl get() = api + "video/languages"
    val videoGenreUrl get() = api + "video/genres"
    val searchPath get() = api + "search/"
    val SEARCH get() = api + "search/"
    val SEARCH_SUGGESTION_URL get() = api + "search/suggest/"
    val RECOMMENDATION_LIST_URL get() = api + "search/recommendation"
    val recentSearchUrl get() = api + "search/recent"
    val apiBaseUrl get() = api + "search/recent/delete"
    val RECOMMENDED_PLAYLIST_URL get() = api + "playlists/recommended"
    val RECOMMENDED_PLAYLIST_BASE_URL get() = api + "playlists/trending"
    val LIVE_EVENT_COUNT_BASE_URL get() = api + "live/count/"
    val contentValidityUrl get() = api + "content/validity"
    val CONTENT_STATUS_URL get() = api + "content/status"
    val PLAN_LIST_URL get() = api + "plans"
    val PLAN_PAGE_PATH get() = api + "plan/page"
    val PLAN_INFO_URL get() = api + "plan/info"
    val PLAN_DETAIL_URL get() = api + "plan/detail"
    val subscriptionPath get() = api + "subscription/plan"
    val subscriptionStatusUrl get() = api + "subscription/status"
    val SUBSCRIPTION_NOTIFY_URL get() = api + "subscription/notify"
    val cancelPlanUrl get() = api + "subscription/cancel"
    val transactionVariantsUrl get() = api + "transaction/variants"
    val createOrderUrl get() = api + "order/create"
    val PAYMENT_SESSION_URL get() = api + "payment/session"
    val UPDATE_PAYMENT_STATUS_URL get() = api + "payment/status"

    /** Recommended playlists come from the paged trending endpoint when set. */
    var useTrendingApi = false

    val defaultCountryCode = "IN"

    /** The screen the user is on, for analytics. */
    var currentScreen = ""

    /** Set while a download started from the download button is being prepared. */
    var isGotoDownloadClicked = false

    /** The TV login answer's action for a completed login. */
    const val TV_ACTION_LOGIN = "login"

    /** Intent extra: MainActivity was opened by a remote (TV) login. */
    const val INTENT_FROM_REMOTE = "intent_from_remote"

    /** Log tag of the podcast and audiobook pages' lifecycle. */
    const val PODCAST_LIFECYCLE_TAG = "PodcastLifecycle"
}
