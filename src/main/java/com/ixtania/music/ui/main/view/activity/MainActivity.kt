package com.ixtania.music.ui.main.view.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.preference.SharedPrefHelper
import app.util2.DeleteUserProfileCoroutine
import com.ixtania.music.ui.base.BaseActivity
import player.model.PlayState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.LibraryMainTabFragment
import com.ixtania.music.ui.main.view.fragment.MusicMainFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.VideoMainTabFragment
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R

/**
 * The program's main screen: the bottom tab menu (R.id.tabMenu) and the container
 * (R.id.fl_container) where the screens open, through BaseActivity.addFragment. On start it
 * opens the default screen.
 */
class MainActivity : BaseActivity() {

    /** A profile link's page could not be made yet (DeepLinkProfileObserver). */
    var pendingDeepLink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<CustomTabView>(R.id.tabMenu).tabListener = MainTabListener(this)
        // A self-handled in-app campaign waiting comes to InAppCallback (asked for in onStart, before
        // the home rows load), and the home page puts it in among its rows.
        app.inapp.InAppHelper.getInstance().inAppModule.selfHandledListener = moengage.InAppCallback::onSelfHandledAvailable
        // No stored play queue to restore yet (LoadLocalQueueCoroutine joins with the player's
        // queue): the fallback opens the default screen.
        FallbackScreenApplyCoroutine(this).applyFallback()
        openDeepLink(intent?.data)
        // A signed-in user is offered the music language and artist choice (while offers are left).
        lifecycleScope.launch { with(LanguageDialogCoroutine(this@MainActivity)) { this@launch.run() } }
        // The shorts series the Shorts tab starts with; its head image marks the tab (MainActivityObserver 1).
        androidx.lifecycle.ViewModelProvider(this)[viewmodel.ShortsListViewModel::class.java].getShortsList(this)
            ?.observe(this, MainActivityObserver(this, 1))
    }

    /** Each time the screen comes to the front a self-handled in-app is asked for (the campaigns sync when due). */
    override fun onStart() {
        super.onStart()
        app.inapp.InAppHelper.getInstance().getSelfHandledInApp2(this)
    }

    /** A link opened while this screen runs comes here (DeeplinkActivity starts it again). */
    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        openDeepLink(intent.data)
    }

    /** Starts on the default tab unless a stored screen is being restored. */
    fun applyDefaultScreen(isDefault: Boolean) {
        if (isDefault) bottomNavPosition = 0
    }

    /** The context a restored screen is applied in (ApplyLocalQueueCoroutine). */
    val screenContext: android.content.Context get() = this

    /** A stored play queue restored at start becomes the queue, its playing track current, under the default screen. */
    fun applyScreen(context: android.content.Context, list: ArrayList<player.model.Track>, isDefault: Boolean) {
        trackList = list
        currentTrackIndex = currentPlayingIndex
        applyDefaultScreen(isDefault)
        openScreenAt(-1, false)
    }

    /**
     * Opens the tab at [index]; -1 opens the current bottom-menu position. Selecting the tab puts
     * its screen in the container ([showTabScreen]).
     */
    fun openScreenAt(index: Int, fromUser: Boolean) {
        val position = if (index < 0) bottomNavPosition else index
        selectTab(position)
    }

    /**
     * Signs the user out: the signed-in user and the profile's values are forgotten, and the
     * device's own (silent) user is the user again.
     */
    fun logout() {
        val prefs = SharedPrefHelper.getInstance()
        val silentUserId = prefs.getString("", "silent_partner_user_id")
        prefs.clearUserData()
        DeleteUserProfileCoroutine.run()
        prefs.putValue(silentUserId, SharedPrefHelper.KEY_USER_ID)
    }

    /** The socket the payment's status comes over (its event's listener is SocketEventListener). */
    lateinit var socket: io.socket.client.Socket

    /** The payment SDK's service, once a payment page made one; its events are processed through it (DispatchRunnable2 kind 14). */
    var hyperServiceHolder: `in`.dortarix.hyperinteg.HyperServiceHolder? = null

    /** A payment succeeded: the user's subscription is asked for again (and saved). */
    fun checkSubscriptionStatus() {
        app.viewmodel.UserViewModel().getUserSubscriptionStatus(this).observe(this, MainActivityObserver(this, 0))
    }

    /** The subscription came (MainActivityObserver 0): the screens read the user's details anew. */
    fun onSubscriptionDataLoaded() = refreshUserDetails()

    /** The signed-in user's details changed (a profile was loaded); the screens read them anew. */
    fun refreshUserDetails() {
        CommonUtils.logDebugMessage("MainActivity", "refreshUserDetails: " + SharedPrefHelper.getInstance().getProfileData())
    }


    /** The bottom tab whose screen the container holds (-1 none yet). */
    private var tabScreenIndex = -1

    /**
     * Puts the screen of the bottom tab [index] in the container, in place of the pages opened
     * over the current one: home (0), music (1), videos (2), search (3), library (4) and shorts (5).
     * Selecting the tab shown again returns to its screen.
     */
    fun showTabScreen(index: Int) {
        val screen: Fragment = when (index) {
            0 -> DiscoverMainTabFragment()
            1 -> MusicMainFragment()
            2 -> VideoMainTabFragment()
            3 -> SearchAllTabFragment()
            4 -> LibraryMainTabFragment()
            5 -> ShortsFragment()
            else -> return
        }
        screen.arguments = tabScreenArguments
        tabScreenArguments = null
        val manager = supportFragmentManager
        // The start's tab leaves a screen already opened in the container (a link's page, or one
        // restored with the activity) as it is, and is the tab shown: the next tab replaces it.
        val atStart = tabScreenIndex == -1
        if (!atStart) manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if ((atStart || index == tabScreenIndex) && manager.findFragmentById(R.id.fl_container) != null) {
            tabScreenIndex = index
            return
        }
        tabScreenIndex = index
        manager.beginTransaction().replace(R.id.fl_container, screen, screen.javaClass.name).commitAllowingStateLoss()
    }

    fun selectTab(index: Int) {
        findViewById<CustomTabView>(R.id.tabMenu).selectTab(index)
    }

    /** The bottom tab whose screen the container holds (-1 none yet). */
    fun currentTab(): Int = tabScreenIndex

    /** The bottom menu marks the tab whose screen is shown (an event's video starting over it). */
    fun updateTitle() {
        findViewById<CustomTabView>(R.id.tabMenu).setSelectedTab(tabScreenIndex)
    }

    /** The arguments the next tab screen opens with ([selectTab] with a bundle). */
    private var tabScreenArguments: Bundle? = null

    /** Opens the bottom tab [index], its screen given [bundle] (isTabSelection, tabName: the page asked for). */
    fun selectTab(index: Int, bundle: Bundle) {
        tabScreenArguments = bundle
        selectTab(index)
    }

    /*
     * What full-screen pages opened in the container (the plan page) ask of the screen: the
     * bottom menu hidden while they show and back when they close, and the window's colours.
     */

    /** A full-screen page's state ([state] 5: the plan page) hides the bottom menu. */
    fun updateBottomNavState(state: Int) {
        findViewById<View>(R.id.tabMenu).visibility = if (state == 5) View.GONE else View.VISIBLE
    }

    fun hideBottomBar() = hideBottomNavigationView()

    fun hideBottomNavigationView() {
        findViewById<View>(R.id.tabMenu).visibility = View.GONE
    }

    /** Whether the app went to the background (the TV login's back control clears it). */
    class ActivityState {
        var movedToBackground = false
        fun setActivityMovedToBackground(moved: Boolean) {
            movedToBackground = moved
        }
    }

    private val activityState = ActivityState()

    fun getViewModel(): ActivityState = activityState

    fun showBottomNavigation() {
        findViewById<View>(R.id.tabMenu).visibility = View.VISIBLE
    }

    /** The room a page leaves under its content (setPageBottomSpacing): the mini player's and the bottom menu's heights while they show. */
    val miniplayerHeight: Int get() = findViewById<View>(R.id.rootMiniPlayer)?.takeIf { it.visibility == View.VISIBLE }?.height ?: 0
    val bottomNavigationHeight: Int get() = findViewById<View>(R.id.tabMenu)?.takeIf { it.visibility == View.VISIBLE }?.height ?: 0
    /**
     * The bottom sticky ad under the pages (R.id.clRemoveAds): loaded is what its loader
     * (LoadBottomAdsCoroutine) records as isBottomAdLoaded; visible once a page asked for it.
     */
    val isBottomStickyAdLoaded get() = isBottomAdLoaded
    val isBottomStickyAdVisible get() = shouldShowBottomAd

    /**
     * A page asks for the sticky ad of its ad unit [adsId] ([useCustomAdUnit]; else the app's own
     * unit): LoadBottomAdsCoroutine loads it into the slot, which shows once an ad loads.
     */
    fun showStickyAds(adsId: String?, useCustomAdUnit: Boolean) {
        shouldShowBottomAd = true
        lifecycleScope.launch { com.ixtania.music.ui.base.LoadBottomAdsCoroutine(useCustomAdUnit, adsId ?: "", this@MainActivity).invokeSuspend() }
    }

    /** A brand of the home's story row was tapped: its page (SelreToFragment) opens above the screen. */
    fun openBrandPage(brandId: String?) {
        val page = com.ixtania.music.ui.main.view.fragment.SelreToFragment()
        page.arguments = Bundle().apply { putString("id", brandId) }
        addFragment(R.id.fl_container, supportFragmentManager.findFragmentById(R.id.fl_container), page, false)
    }

    /** The status bar takes the screen's dark colour. */
    fun setollipopColors() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }

    /** This layout has no header image to lay a gradient on. */
    fun setGradientInImage() {}

    /** The mini player is not in this layout, so there is none to take away. */
    fun removePlayerMiniFragment() {}

    /** A tap on the swipable player's page (SwipablePlayerViewFragment): the full player opens, or closes when open. */
    fun onSwipablePlayerClick() {
        if (supportFragmentManager.findFragmentByTag(com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment::class.java.name) != null) closePlayer() else showPlayerScreen()
    }

    /** This layout has no "apply code" text to hide. */
    fun hideApplyCodeTxt() {}

    /*
     * The music video page (MusicVideoDetailsFragment) and the screen around it: the page takes
     * the whole screen (no bottom menu) while it is open, follows the device's rotation, and gives
     * the screen back when it closes.
     */
    /** The video page that plays now (cleared when its player is released). */
    var musicVideoListener: com.ixtania.music.ui.base.BaseFragment? = null
    /** The page the play queue reports to, and the queue it was handed. */
    var queueListener: Any? = null
    val contentList = ArrayList<Any>()
    /** The player state the video page set (5: a video plays, the bottom menu hides). */
    var videoPlayerState = 0

    fun onVideoScreenOpened() {
        musicVideoListener = supportFragmentManager.findFragmentById(R.id.fl_container) as? com.ixtania.music.ui.base.BaseFragment
        pauseAudioPlayer()
    }
    fun setVideoScreenVisible(visible: Boolean) = if (visible) hideBottomNavigationView() else showBottomNavigation()
    fun updateVideoPlayerLayout() = adjustLayoutForOrientation()
    fun setOrientationDynamic() {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
    fun exitFullScreen() {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showStatusBar()
    }
    /** Landscape is the video's full screen: no status bar; portrait shows it again. */
    fun adjustLayoutForOrientation() {
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) hideStatusBar() else showStatusBar()
    }
    fun adjustLayoutForPip() = updateNavigationBar()
    fun onVideoDetailsClosed() {
        musicVideoListener = null
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        showBottomNavigation()
    }
    fun refreshPlayerViews() = updateNavigationBar()
    fun updateMiniPlayerVisibility(visible: Boolean) = if (visible) showMiniPlayer() else hideMiniPlayer()
    fun setPlayerState(state: Int) {
        videoPlayerState = state
        updateBottomNavState(state)
    }
    /** The audio player gives way to the video: it pauses while the video page plays. */
    fun callListenToEvent() = pauseAudioPlayer()
    /** A movie is about to start in the video player: the audio gives way first. */
    fun prepareForVideoPlay() = pauseAudioPlayer()
    fun prepareForVideoPlayback() = prepareForVideoPlay()
    /** The page that started the video player hears its [action] broadcasts. */
    fun registerLocalBroadcast(fragment: com.ixtania.music.ui.base.BaseFragment, action: String) = registerBroadcastListener(fragment, action)
    fun registerEventListener(fragment: com.ixtania.music.ui.base.BaseFragment, action: String) = registerBroadcastListener(fragment, action)
    fun addMediaEventListener(fragment: com.ixtania.music.ui.base.BaseFragment, action: String) = registerBroadcastListener(fragment, action)
    fun openVideoPlayer(fragment: com.ixtania.music.ui.base.BaseFragment, action: String) = registerBroadcastListener(fragment, action)
    fun getAudioPlayerState(): Int = getPlayerState()
    fun registerQueueListener(queue: ArrayList<Any>, listener: Any, isVideo: Boolean) {
        queueListener = listener
        contentList.clear()
        contentList.addAll(queue)
        if (isVideo) pauseAudioPlayer()
    }
    fun openContentList(queue: ArrayList<Any>, listener: Any, isVideo: Boolean) = registerQueueListener(queue, listener, isVideo)

    companion object {
        @JvmField var bottomNavPosition = 0

        /** Whether the plan-order event is sent as a checkout's order is made (PaymentResultObserver). */
        @JvmField var trackPlanOrder = true

        /** A checkout's order was made: the plan-order event, as the plan page sends it. */
        @JvmStatic
        fun onPlanOrderCreated(currency: String, validity: String, planId: String, planName: String, price: String,
                               orderId: String?, campaignName: String) {
            com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment.trackNpayEvent(currency, validity, planId, planName, price, orderId)
        }

        /** 0 while a row's trailer may play on (RecommendationAdapter.delayedPausePlayer). */
        @JvmField var playbackLockState = 0

        /** Where the screen being opened was reached from (analytics). */
        @JvmField var screenSourceType = ""
        @JvmField var screenSourceDetail: String? = ""

        /** Whether a TV sign-in waits for the player to hand over (the player's TV login button). */
        @JvmField var callOnTIVSLogin2 = false

        /** The selected bottom tab, as the player's back press reopens it. */
        var mainTabId: Int
            get() = bottomNavPosition
            set(value) { bottomNavPosition = value }
        @JvmField var mainTabName = ""
        @JvmField var subTabName = ""
        @JvmField var lastMainTabName = ""
        /** The page before the current one, under the name the detail pages' page views read ([lastMainTabName]). */
        var previousPageName: String
            get() = lastMainTabName
            set(value) { lastMainTabName = value }
        /** The first recommended row's art, shown as the bottom menu's head tab (ActionHandler kind 14). */
        @JvmField var recommendedImage: String? = null

        /** A tab was selected: remember it as the current main tab. */
        @JvmStatic
        fun handleSendEventCoroutine(activity: MainActivity, index: Int) {
            val tab = activity.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(index)
            bottomNavPosition = index
            lastMainTabName = mainTabName
            mainTabName = (tab as? TextView)?.text?.toString() ?: ""
            navigationHistory.add(mainTabName)
            CommonUtils.logDebugMessage("MainActivity", "tab selected: $index $mainTabName")
        }

        /** The main tabs opened so far, in order; one entry means the launch screen. */
        @JvmField val navigationHistory = ArrayList<String>()

        /** The screen before this one, and what follows a screen's name in its event. */
        @JvmField var previousScreenName = ""
        @JvmField var previousSectionName = ""

        /** The type and id of the content page on screen (a movie page sets them), as its scroll events name it. */
        @JvmField var currentType = ""
        @JvmField var currentId = ""
        @JvmField var previousScreenSource = ""
        @JvmField var previousScreenSourceName = ""
        @JvmField var screenSource = ""
        @JvmField var screenSourceName = ""
        @JvmField var screenNameSuffix = ""

        /** The home tab's selected page: its title, as formatted for events, and position. */
        @JvmField var formattedSubTabName = ""
        @JvmField var subTabPosition = 0

        /** The selected page's position, as a click's event names it beside [sectionName]. */
        var sectionPosition: Int
            get() = subTabPosition
            set(value) { subTabPosition = value }

        /**
         * The renewal offer's banner (payment's fomo nudge, adsConfig.npay_discount_fomo_*) was
         * tapped: its invoke URL opens, the app that handles it takes over.
         */
        @JvmStatic
        fun handleNpayDiscountFomoClick(invokeUrl: String?, fromNotification: Boolean) {
            CommonUtils.logDebugMessage("MainActivity", "npay fomo click $invokeUrl notification=$fromNotification")
            CommonUtils.openUrl(com.ixtania.music.IxtaniaMusicApp.instance, invokeUrl)
        }

        /** The plan the offer's invoke URL names (its plan_id parameter), as the banner's events report it. */
        @JvmStatic
        fun getNpayDiscountFomoPlanFromInvokeUrl(invokeUrl: String?): String? =
            if (invokeUrl.isNullOrBlank()) null else android.net.Uri.parse(invokeUrl).getQueryParameter("plan_id")

        /** The same plan under the name the banner's viewed event (MainActivityObserver) asks for it by. */
        @JvmStatic
        fun getPlanIdFromUrl(invokeUrl: String?): String = getNpayDiscountFomoPlanFromInvokeUrl(invokeUrl) ?: ""

        /** The order of the running subscription whose renewal the offer's banner is shown for. */
        @JvmStatic
        var currentOrderId: String = ""

        /** Events of the current screen, cleared when another page opens. */
        @JvmField val screenEventList = ArrayList<String>()

        /** A tab title as it goes into screen names: trimmed, lower case, words joined by "_". */
        @JvmStatic
        fun getFormattedTabName(name: String): String = name.trim().lowercase().replace(" ", "_")

        @JvmStatic
        fun formatTabName(name: String): String = getFormattedTabName(name)

        /** The tag MainActivity's helpers (the socket listeners) log under. */
        @JvmField val logTag: String = "MainActivity"

        /*
         * The names the screens' event code reads the same state under. The current screen is
         * the selected main tab (mainTabName, set when a bottom tab is selected) and its section
         * is the selected page of the home tabs (subTabName, set when a page is selected); events
         * name their source "<screen>_<section>".
         */
        var currentScreen: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var currentScreenName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var screenName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourceScreen: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var pageName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var currentPageName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var eventSource: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var source: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourceName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var currentTab: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var analyticsPrefix: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourceDetails: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourcePrefix: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var subSourceName: String
            get() = subTabName
            set(value) { subTabName = value }
        var SOURCE_PREFIX: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var SOURCE_ARREY: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var SOURCE_KEY: String
            get() = subTabName
            set(value) { subTabName = value }
        var subScreenName: String
            get() = subTabName
            set(value) { subTabName = value }
        var currentSubTab: String
            get() = subTabName
            set(value) { subTabName = value }
        var selectedTab: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var selectedSubTab: String
            get() = subTabName
            set(value) { subTabName = value }
        /** The selected home page's position: the header item (the first row) belongs to the first page. */
        var headerItemPosition: Int
            get() = subTabPosition
            set(value) { subTabPosition = value }
        var subPageName: String
            get() = subTabName
            set(value) { subTabName = value }
        var subSource: String
            get() = subTabName
            set(value) { subTabName = value }
        var analyticsSuffix: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceSection: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourcePosition: Int
            get() = sectionPosition
            set(value) { sectionPosition = value }
        var sName: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourcePage: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourcePageName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var pName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var topNavName: String
            get() = subTabName
            set(value) { subTabName = value }
        var eventSubSource: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceModuleName: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceTabName: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceTab: String
            get() = subTabName
            set(value) { subTabName = value }
        var sectionName: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceScreenName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var categoryPrefix: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sourceSectionName: String
            get() = subTabName
            set(value) { subTabName = value }
        var categorySuffix: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceSubPageName: String
            get() = subTabName
            set(value) { subTabName = value }
        var eventSourcePrefix: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var eventSourceSection: String
            get() = subTabName
            set(value) { subTabName = value }
        var sourceTitle: String
            get() = subTabName
            set(value) { subTabName = value }

        /** What follows a screen's name in its next event (cleared after one use). */
        var analyticsSourceSuffix: String
            get() = screenNameSuffix
            set(value) { screenNameSuffix = value }
        var sourceSubSectionName: String
            get() = screenNameSuffix
            set(value) { screenNameSuffix = value }

        /** A tapped item's source, "<page>_<section>": the selected main tab and home page (and its position). */
        var pageSourceName: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var sectionSourceName: String
            get() = subTabName
            set(value) { subTabName = value }
        var topNavPosition: Int
            get() = subTabPosition
            set(value) { subTabPosition = value }

        /** The selected bottom tab (4 is the library), under the names the event code reads it. */
        var playlistSourceType: Int
            get() = bottomNavPosition
            set(value) { bottomNavPosition = value }
        var PAGE_STATE: Int
            get() = bottomNavPosition
            set(value) { bottomNavPosition = value }

        /** The parts of a screen event's name: the screen before and the page's formatted title. */
        var analyticsSourcePrefix: String
            get() = previousScreenName
            set(value) { previousScreenName = value }
        var analyticsSourceName: String
            get() = formattedSubTabName
            set(value) { formattedSubTabName = value }
        var eventpageNameforsource: String
            get() = previousScreenName
            set(value) { previousScreenName = value }
        var eventPageName: String
            get() = formattedSubTabName
            set(value) { formattedSubTabName = value }
        /** The page's names, its source and event suffix as the user playlist's add step (addSongIntoMyPlaylist) logs them. */
        var currentPageId: String
            get() = mainTabName
            set(value) { mainTabName = value }
        var currentPageEvent: String
            get() = subTabName
            set(value) { subTabName = value }
        var currentPageInfo: String
            get() = currentId
            set(value) { currentId = value }
        var eventIdSuffix: String
            get() = screenNameSuffix
            set(value) { screenNameSuffix = value }
        var referralEvent: String
            get() = previousScreenSource
            set(value) { previousScreenSource = value }
    }

    /** The payment SDK of the activity's checkout, as PaymentResultObserver made it. */
    var hyperServices: `in`.dortarix.hyperinteg.HyperServiceHolder? = null

    /** Shown while a payment's result is reported for its order (UpdateOrderStatusTask dismisses it). */
    var progressDialog: android.app.ProgressDialog? = null

    /**
     * The payment SDK's checkout of a plan, paying for [planId] straight away: a payment session
     * for the plan, whose payload PaymentResultObserver hands to the SDK.
     */
    fun openDortarixCheckout(
        planId: String, planDetailsId: String, callType: String, planType: String, contentId: String,
        couponCode: String, planCurrency: String, planPeriod: String, planName: String, planPrice: String,
        prevOrderId: String, extraData: String
    ) {
        val planViewModel = app.viewmodel.PlanViewModel()
        planViewModel.loadPaymentSession(this, planId, planDetailsId, callType, planType, contentId, couponCode, prevOrderId)
        planViewModel.paymentSession.observe(this, PaymentResultObserver(this, planCurrency, planPeriod, planId, planName, planPrice, extraData))
    }

    /** Hands a payment session's payload to the payment SDK. */
    fun initiateSDKServices(payload: org.json.JSONObject) {
        hyperServices?.process(payload)
    }

    /** Opens the bottom tab at [index] (titled [name]), as the player's back press does. */
    fun openTab(index: Int, name: String = "") {
        CommonUtils.logDebugMessage("MainActivity", "openTab: $index $name")
        openScreenAt(index, true)
    }

    /** Opens the bottom tab [index] with [bundle] (isTabSelection, tabName), as [selectTab] does. */
    fun openTab(index: Int, bundle: Bundle) = selectTab(index, bundle)

    /** Whether the home page is the one shown; a page opened over it (the coins store's product) clears it. */
    var isHome = true

    /** Opens [fragment] over the page shown (the full player's shorts button). */
    fun addFragment(fragment: Fragment) =
        addFragment(R.id.fl_container, supportFragmentManager.findFragmentById(R.id.fl_container), fragment, false)

    /** The bottom tab selected now (-1 none yet). */
    fun getSelectedTab(): Int = findViewById<CustomTabView>(R.id.tabMenu).selectedIndex

    /** The same tab, as a video row's unmute reads it. */
    fun getTabIndex(): Int = getSelectedTab()

    /** A video row takes the sound back (its unmute): the audio player pauses. */
    fun resetPlayer() = pauseAudioPlayer()

    fun hideBottomNav() = hideBottomNavigationView()

    /** A page changed what the user has (a game played): the user's details are read again. */
    fun updateUserState() = refreshUserDetails()

    /** Hands each local broadcast of [action] to [fragment] (onLocalBroadcastEvent), once per fragment and action. */
    fun registerBroadcastListener(fragment: com.ixtania.music.ui.base.BaseFragment, action: String) {
        val key = fragment.toString() + action
        if (!broadcastKeys.add(key)) return
        val manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: android.content.Intent) {
                fragment.onLocalBroadcastEvent(context, intent)
            }
        }
        manager.registerReceiver(receiver, android.content.IntentFilter(action))
        fragment.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                manager.unregisterReceiver(receiver)
                broadcastKeys.remove(key)
            }
        })
    }

    private val broadcastKeys = HashSet<String>()

    fun registerBroadcastReceiver(listener: BaseActivity.BroadcastListener, action: String) =
        registerBroadcastListener(listener as com.ixtania.music.ui.base.BaseFragment, action)

    /** Hands each local broadcast of [action] to [listener], a screen of this activity. */
    fun registerLocalReceiver(listener: BaseActivity.LocalBroadcastListener, action: String) =
        registerBroadcastListener(listener as com.ixtania.music.ui.base.BaseFragment, action)

    /**
     * Queues [list] for download (a page's "download all"); [listener] is told as each one is
     * completed. An empty list queues nothing.
     */
    fun updateDownloadQueue(
        list: ArrayList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>,
        listener: BaseActivity.DownloadStateListener,
        discoveryItem: Any?,
        singleItem: Boolean,
        isDownloadAll: Boolean,
    ) {
        if (list.isEmpty()) return
        addToDownloadQueue(list, object : downloads.DownloadCompletionHandler {
            override fun onCompleted(download: downloads.DownloadItem) = listener.onDownloadStateChanged()
        }, discoveryItem, singleItem, false)
    }

    /**
     * A detail page opened over the vertical player, and closed again: this layout keeps no
     * vertical player beside the mini player, so nothing is hidden or brought back.
     */
    fun onDetailScreenOpened() {}
    fun onDetailScreenClosed() {}
    fun restoreVerticalPlayer() {}
    fun refreshVerticalPlayer() {}

    /** Opens the bottom menu's tab at [index] (the library's "explore" buttons open tab 1). */
    fun openBottomTab(index: Int) {
        selectTab(index)
    }

    /**
     * Queues the rows of [list] for download (a song's download button): the download queue starts
     * once the plan check lets it; [addToLibraryListner] is told when each one is completed.
     */
    fun addToDownloadQueue(
        list: MutableList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>,
        addToLibraryListner: downloads.DownloadCompletionHandler,
        discoveryItem: Any?,
        singleItem: Boolean,
        isFavDownload: Boolean,
    ) {
        com.ixtania.music.ui.base.DownloadMusicQueueUpdater(!singleItem, false, this, addToLibraryListner,
            object : DownloadQueueCallback {}, ArrayList(list)).update()
    }

    /** Queues [list] for download from a page that is not told of each completion (the music video page's). */
    fun addToDownloadQueue(
        list: MutableList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>,
        fragment: Fragment,
        singleItem: Boolean,
    ) = addToDownloadQueue(list, object : downloads.DownloadCompletionHandler {
        override fun onCompleted(download: downloads.DownloadItem) {}
    }, null, singleItem, false)

    /** As [addToDownloadQueue]: a user playlist's song queued from its row (PlaylistSongAdapterSetup2). */
    fun addDownloadQueue(
        list: MutableList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>,
        fragment: Fragment,
        discoveryItem: Any?,
        singleItem: Boolean,
        isFavDownload: Boolean,
    ) = addToDownloadQueue(list, fragment, singleItem)

    /** As [addToDownloadQueue]: a season's or a podcast's episodes queued, one list at a time. */
    fun addDownloadQueue(
        list: MutableList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>,
        fragment: Fragment,
        singleItem: Boolean,
    ) = addToDownloadQueue(list, fragment, singleItem)

    /*
     * What the shorts player (ShortsFragment) asks of the screen: the shorts data it plays, the
     * tabs, the status and navigation bars, the audio player paused while shorts play.
     */

    /** The shorts series the Shorts tab plays when it opens with no series named. */
    var shortsData: ShortsDataModel? = null

    /** The shorts series fetched at start (MainActivityObserver 1) is the one the Shorts tab plays. */
    fun setShortsData(data: ShortsDataModel, fromShorts: Boolean) {
        shortsData = data
    }

    /** The same, as the shorts list's observer (FragmentTabObserver) calls it. */
    fun updateShortsData(data: ShortsDataModel, fromShorts: Boolean) = setShortsData(data, fromShorts)

    /** The audio player, as the shorts player reads it back when it closes. */
    val musicPlayer get() = player

    /** The shorts player closed: the status bar and the bottom menu come back. */
    fun onShortsClosed() {
        showStatusBar()
        showBottomNavigation()
    }

    /** Back from the shorts player: it closes as its own back does (ShortsFragment.closeShorts). */
    fun onShortsBackPressed() {
        onShortsClosed()
        onBackPressedDispatcher.onBackPressed()
    }

    /** The screen and section the next events name (the ones before shorts opened). */
    fun updateScreenNames(screen: String, section: String) {
        mainTabName = screen
        subTabName = section
    }

    /** Sets the source that the next screen's events name. */
    fun setSourceDetails(source: String, name: String) {
        screenSource = source
        screenSourceName = name
    }

    fun switchTab(index: Int) = selectTab(index)

    fun hideStatusBar() {
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
            .hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
    }

    fun showStatusBar() {
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
            .show(androidx.core.view.WindowInsetsCompat.Type.statusBars())
    }

    /** The bottom menu shows unless the screen is in picture-in-picture. */
    fun updateNavigationBar() {
        findViewById<View>(R.id.tabMenu).visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    /** The audio player's progress when a video screen hands back to it; the mini player's controls follow the player themselves. */
    fun updateProgress(position: Long, duration: Long) {
        CommonUtils.logDebugMessage("MainActivity", "updateProgress $position / $duration")
    }

    /** A short's position reported while it plays. */
    fun syncPlayerPosition(position: Long?, duration: Long?) = updateProgress(position ?: 0L, duration ?: 0L)

    /** The player's state under the name the playlist page's step reads it by: 1 playing, 2 paused, 0 none. */
    fun getPlayerMode(): Int = getPlayerState()

    /** The same state under the name the mix page's step reads it by. */
    fun getPlayMode(): Int = getPlayerState()

    /** A user playlist's "Play All" before its songs loaded: the player is paused while they load. */
    fun resetPlayerState() = pauseAudioPlayer()

    fun pauseAudioPlayer() {
        player?.pause()
    }

    /** A full-screen ad over the player closed (InterstitialAdCallback): the audio it paused goes on. */
    fun onInterstitialAdClosed() {
        player?.play()
    }

    /** The banner ad under the screens, once an ad screen puts one there; [show] shows or hides it. */
    var bannerView: com.google.android.gms.ads.admanager.AdManagerAdView? = null
    fun showAdView(view: View?, show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }
    fun refreshAds() {
        bannerView?.loadAd(com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().build())
    }

    /** A "1" signal (CallbackDispatcher3 kind 18); the first commit says no more of it than its name, and nothing observes it. */
    fun handleSignal() {
        CommonUtils.logDebugMessage("MainActivity", "handleSignal")
    }

    /** A page's "play all" tapped before its list loaded: the page plays it once it loads. */
    fun handlePlayAllRequest() {
        CommonUtils.logDebugMessage("MainActivity", "play all waits for its list")
    }

    /** This layout has no header to hide over a full-screen player. */
    fun hideHeader() {}

    /** The renewal offer's banner (the parent of its R.id.txtJoinNow text) shows once its texts are set. */
    fun showNpayDiscountFomoBanner() {
        (findViewById<View>(R.id.txtJoinNow)?.parent as? View)?.visibility = View.VISIBLE
    }

    /** The renewal offer's banner (the parent of its R.id.txtJoinNow text) goes once it was tapped. */
    fun removeNpayDiscountFomoBottomSheet() {
        (findViewById<View>(R.id.txtJoinNow)?.parent as? View)?.visibility = View.GONE
    }

    /** The rented titles' explore button opens the bottom tab at [index] (2: videos). */
    fun innerNavigationFromRental(index: Int) = openBottomTab(index)

    /** The full player goes down to the mini player (the player's way to a detail page). */
    fun minimizePlayer() = closePlayer()

    /** The user's plan rights come with the subscription the payment part keeps; nothing more to fetch here. */
    fun getPlansRights() {}

    fun fetchVerifyFree() {}

    /** The recommended songs last fetched (RecommendationResultObserver queues them). */
    var recommendedSongList: ArrayList<com.ixtania.music.data.model.PlaylistModel.Data.Body.Row> = ArrayList()

    /** The same rows under the name ActionHandler kind 14 keeps them by. */
    var recommendedRows: ArrayList<com.ixtania.music.data.model.PlaylistModel.Data.Body.Row>?
        get() = recommendedSongList
        set(value) { recommendedSongList = value ?: ArrayList() }

    /** The screen a queue is played from (the selected main tab), as a recommendation's queue names it. */
    val currentQueueSource: String get() = mainTabName

    /** [tracks] become the player's queue (played from [source]); with [play] it plays from BaseActivity.startPlayPosition. */
    fun setPlayerQueue(source: String, tracks: ArrayList<EventRequest>, play: Boolean) {
        CommonUtils.logDebugMessage("MainActivity", "setPlayerQueue-$source-${tracks.size}")
        trackList = tracks
        currentTrackIndex = startPlayPosition
        if (play) playQueueTrack(startPlayPosition)
    }

    /** Opens the bottom tab [position] with [bundle], as [selectTab] does; this layout has no animated way. */
    fun applyScreen(position: Int, bundle: Bundle) = selectTab(position, bundle)
    fun applyScreenAnimated(position: Int, bundle: Bundle, animate: Boolean) = applyScreen(position, bundle)

    /** The recommendation's loading state, under the name its observer sets it by. */
    fun setLoadingVisible(visible: Boolean) = showRecommendationLoader(visible)

    /** A view of the activity by its id, under the name the merged handlers look views up with. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** The recommendation's loading state: the page's progress bar. */
    fun showRecommendationLoader(show: Boolean) {
        findViewById<View>(R.id.pb_progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
