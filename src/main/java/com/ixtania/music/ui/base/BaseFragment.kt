package com.ixtania.music.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import com.ixtania.myplay.activity.R
import com.ixtania.music.data.model.RowsItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The base of the program's screens, shown in the host's container (R.id.fl_container): it
 * opens further screens through the host, goes back, shows the loading indicator of its layout
 * (the included layout_progress), and gives its screens coroutine scopes that end with it.
 */
open class BaseFragment : Fragment(), View.OnClickListener {

    val TAG: String = this.javaClass.name

    private val job = SupervisorJob()

    /** Background work (requests, database, files). */
    val ioScope = CoroutineScope(Dispatchers.IO + job)

    /** Work on the main thread (views, adapters; the pages' own code sets views in `scope`). */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val mainScope = CoroutineScope(Dispatchers.Main + job)
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    val fragmentScope = CoroutineScope(Dispatchers.Main + job)
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /** Taps and broadcasts counted to ignore repeats within a second. */
    var clickCount = 0

    /** Ends the page's loading placeholder (R.id.shimmerLayout), where it has one. */
    fun hideShimmer() {
        (view?.findViewById<View>(R.id.shimmerLayout) as? com.facebook.shimmer.ShimmerFrameLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /** Taps on the app's logo are counted for 20 s after the last one ([logoRunnable] then starts over). */
    var logoHandler: android.os.Handler? = null
    val logoRunnable = Runnable { clickCount = 0 }
    var receiveCount = 0

    /** Where the TV login stands (1 once a TV login request has been received). */
    var tvLoginState = 0

    private val viewCache = HashMap<Int, View?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeComponent(view)
        initViews(view)
        bindDescription(view)
        onViewCreated(view)
    }

    override fun onDestroyView() {
        viewCache.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Binds the screen's views once its layout exists; screens override the one of these hooks
     * they name.
     */
    open fun initializeComponent(view: View) {}

    open fun initViews(view: View) {}

    open fun bindDescription(view: View) {}

    open fun onViewCreated(view: View) {}

    /** A local broadcast of an action the screen registered for (MainActivity.registerBroadcastListener). */
    open fun onLocalBroadcastEvent(context: android.content.Context?, intent: android.content.Intent) {
        (this as? BaseActivity.LocalBroadcastListener)?.onReceive(context, intent)
        (this as? BaseActivity.BroadcastListener)?.onBroadcastReceived(context, intent)
    }

    /** Takes the content [contentId] of type [typeId] off the user's watchlist (a bookmark post with action false). */
    fun removeBookmark(contentId: String?, typeId: String, source: String, notify: Boolean) {
        val json = org.json.JSONObject().put("contentId", contentId).put("typeId", typeId).put("action", false).put("module", 2)
        app.viewmodel.LiveDataFactory.postJson(requireContext(), json.toString())
    }

    /** A view of this screen's layout, looked up once and kept until the layout goes. */
    fun `_$_findCachedViewById`(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /** Shows or hides the screen's loading indicator. */
    open fun setProgressBarVisible(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.pb_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Ends the loading state after a failed request. */
    open fun hideLoading() {
        setProgressBarVisible(false)
    }

    /** The first commit's name for [hideLoading]: a failed request ends the page's loading state. */
    fun hideLoadingShimmer() = hideLoading()

    /** Plays fetched content ([model]) through the activity's player ([BaseActivity.playContent]). */
    fun playPlayableContent(model: com.ixtania.music.data.model.PlayableContentModel?, isOffline: Boolean) {
        (activity as? BaseActivity)?.playContent(model, isOffline)
    }

    /** Paints the screen's background in [color]. */
    open fun applyBackgroundColor(color: Int) {
        view?.setBackgroundColor(color)
    }

    /** The in-app broadcast a sign-in for the TV sends when it closes ("callOnStart": "tv_login"): opens the TV login. */
    private val tvLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getStringExtra("callOnStart") == "tv_login") {
                @Suppress("UNCHECKED_CAST")
                mainScope.launch(block = TvLoginReceiveCoroutine(this@BaseFragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /** The activity the screen was last attached to (see [backPress]). */
    private var hostActivity: androidx.fragment.app.FragmentActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
        LocalBroadcastManager.getInstance(context).registerReceiver(tvLoginReceiver, IntentFilter("paytm_insider"))
    }

    override fun onDetach() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(tvLoginReceiver)
        super.onDetach()
    }

    /** Opens [to] above [from] in [containerId] through the host; back returns to [from]. */
    open fun addFragment(containerId: Int, from: Fragment?, to: Fragment, enableBottom: Boolean) {
        (activity as? BaseActivityNavigation)?.addFragment(containerId, from, to, enableBottom)
    }

    /**
     * An item of a row was tapped: sends the category click and opens the item's page (by its
     * content type, [detailPageFor]) above the screen in the container. [position] is the row's
     * position, [childPosition] the item's in the row, [source] what the click came from.
     */
    open fun handleRowItemClick(parent: RowsItem, position: Int, childPosition: Int, source: String) {
        val item = parent.items?.getOrNull(childPosition)?.data ?: return
        ItemDetailRedirection(parent, childPosition, Ref.ObjectRef<String>().apply { element = parent.heading ?: "" }).run()
        val page = detailPageFor(item.type) ?: return
        page.arguments = Bundle().apply {
            putString("id", item.id)
            putString("image", item.image)
            putString("playerType", item.type)
        }
        // The screen in the container is the outermost fragment (a home page sits in a pager).
        var from: Fragment = this
        while (from.parentFragment != null) from = from.parentFragment!!
        addFragment(R.id.fl_container, from, page, false)
    }

    /** Shows [to] in [containerId] in place of what it holds; back brings that back. */
    open fun replaceFragment(containerId: Int, from: Fragment?, to: Fragment, enableBottom: Boolean) {
        val manager = activity?.supportFragmentManager ?: return
        manager.beginTransaction()
            .replace(containerId, to, to.javaClass.name)
            .addToBackStack(to.javaClass.name)
            .commitAllowingStateLoss()
    }

    /** Leaves this screen as the back key does. */
    open fun backPress() {
        // A screen that leaves a flow backs out more than once; after the first it is detached.
        (activity ?: hostActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun changeStatusBarColor(color: Int) {
        activity?.window?.statusBarColor = color
    }

    fun isDeviceTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Told how a content order (rent, ticket) ended: 2 paid and active, 1 paid but not active (or
     * an unknown status), 3 in process, 4 failed, 5 pending.
     */
    /** Told when a playlist action (a delete) went through. */
    interface PlaylistActionListener {
        fun onPlaylistAction(done: Boolean)
    }

    /** The page's listener of playlist actions, if any. */
    var playlistActionListener: PlaylistActionListener? = null

    interface ContentOrderListener {
        fun onContentOrderStatus(status: Int)
    }

    /** Told which row a song was taken out of a playlist from (PlaylistDeleteConfirmListener). */
    interface PlaylistCallback {
        fun onPlaylistItemDeleted(position: Int)
    }

    var playlistCallback: PlaylistCallback? = null

    /** Takes the song [contentId] out of the user's playlist [playlistId] on the backend. */
    fun deleteFromPlaylist(contentId: String, playlistId: String) {
        val context = requireContext()
        uiScope.launch(Dispatchers.IO) {
            app.repository.PlaylistContentDeleter(context, app.repository.PlaylistViewModel(), playlistId, contentId).deleteContent()
        }
    }

    /** Told when an item's favourite state changed from one of its actions. */
    interface ItemActionListener {
        fun updateFavoriteStatus(position: Int, isFavorite: Boolean)
    }

    /**
     * Taps on views the screen registered with itself as listener; screens override it. The tab
     * screens' profile button (R.id.ivUserProfile) reports the profile click (ProfileClickCoroutine,
     * this method's second coroutine) and opens the profile (ProfileFragment) above the screen.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ivUserProfile) {
            @Suppress("UNCHECKED_CAST")
            ioScope.launch(block = ProfileClickCoroutine(null) as suspend CoroutineScope.() -> Unit)
            var from: Fragment = this
            while (from.parentFragment != null) from = from.parentFragment!!
            addFragment(R.id.fl_container, from, com.ixtania.music.ui.main.view.fragment.ProfileFragment(), true)
        }
    }

    /** The back control of the screen's action bar (R.id.ivBack), when its layout has one. */
    val backButton: View?
        get() = view?.findViewById(R.id.ivBack)

    companion object {
        /** A play or primary call-to-action tap is being handled (set by the row click handlers). */
        @JvmField
        var isPlayClicked = false

        @JvmField
        var isPrimaryCtaAction = false

        /** The cast player the music video page shares while a cast session lasts. */
        @JvmField
        var castPlayer: androidx.media3.cast.CastPlayer? = null

        /** The cast player under the name the full player's seek (ScrubStopAction) reads it by. */
        val sharedPlayer: androidx.media3.cast.CastPlayer? get() = castPlayer

        /** The music video page whose playback the cast session carries (it tells isCasting). */
        @JvmField
        var castTracker: com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment? = null

        /** Asks the music video page to build a new cast player on its next set-up. */
        @JvmField
        var resetCastPlayer = false

        /** The cast button of the video player screen. */
        @JvmField
        var mMediaRouteButton: MediaRouteButton? = null

        /**
         * The visible rows of [screenName] ("tab_subtab") now span two sections: sends "Page
         * Scrolled" with the last visible row's [position] and the section headings it went from
         * and to.
         */
        fun callPageScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) {
            val attributes = hashMapOf(
                "Source Page" to screenName,
                "Last visible row position" to position,
                "from_bucket" to fromHeading,
                "to_bucket" to toHeading
            )
            com.ixtania.music.utils.CommonUtils.logDebugMessage("BaseFragment", "page scrolled $attributes")
            app.analytics2.EventManager.instance.sendEvent(app.analytics.event.PageScrolledEvent(attributes))
        }

        fun sendScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        fun trackHeadingChange(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        /**
         * [model] (a home page's listing, for the page [item]) with its ad rows: they come from
         * the ad units the ad service fills, and the ad stand-in fills none, so the rows stay.
         */
        fun setAdsData(model: com.ixtania.music.data.model.HomeModel, item: com.ixtania.music.data.model.HeadItemsItem): com.ixtania.music.data.model.HomeModel = model

        /** [model] with the ad rows cached for the tab's page [item] (the ad stand-in caches none). */
        fun getCacheAdsTab(model: com.ixtania.music.data.model.HomeModel, item: com.ixtania.music.data.model.HeadItemsItem): com.ixtania.music.data.model.HomeModel = setAdsData(model, item)

        /** A screen (or a tab's page) was shown: sends its page view (PageViewEventCoroutine). */
        fun trackScreen(sourcePageName: String, pageName: String, topNavPosition: String) {
            CoroutineScope(Dispatchers.IO).launch { PageViewEventCoroutine(sourcePageName, pageName, "", topNavPosition).invokeSuspend() }
        }

        fun trackScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        fun trackScrolledItem(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        fun logScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        fun sendBucketScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = callPageScrollEvent(screenName, position, fromHeading, toHeading)

        /** A slider's rows in view went from [sliderName] to [slugName]: the page-scroll event. */
        fun trackSliderScroll(screenName: String, position: String, sliderName: String, slugName: String) = callPageScrollEvent(screenName, position, sliderName, slugName)
    }

    /** The page-scroll event ([Companion.callPageScrollEvent]) as the screens call it on themselves. */
    fun callPageScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = Companion.callPageScrollEvent(screenName, position, fromHeading, toHeading)

    fun sendScrollEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = Companion.callPageScrollEvent(screenName, position, fromHeading, toHeading)

    /** Notes the artwork tapped ([id], [title]) and the row ([bucket]) it was tapped in. */
    fun trackArtworkTap(id: String, title: String, bucket: String) {
        com.ixtania.music.utils.CommonUtils.logDebugMessage("BaseFragment", "artwork tapped $id $title in $bucket")
    }

    /**
     * A row's item was tapped: sends "Artwork Tapped" with the row's section id
     * ("<page>_<section><row>"), the item's position, type, id, subtitle and extra information.
     */
    fun trackItemClick(sectionId: String, position: String, type: String, id: String, subtitle: String, extra: String, contentId: String?) {
        app.analytics2.EventManager.instance.sendEvent(app.analytics.event.ArtworkTappedEvent(hashMapOf(
            "Source Bucket" to sectionId, "Position within Bucket" to position, "Artwork Type" to type,
            "Content ID" to (contentId ?: id), "Content Name" to subtitle, "extra" to extra
        )))
    }

    /** The page's listing with its ad rows ([Companion.setAdsData]), as the Music tab's pages call it. */
    fun setAdsData(model: com.ixtania.music.data.model.HomeModel, item: com.ixtania.music.data.model.HeadItemsItem) = Companion.setAdsData(model, item)

    /** [model] with the self-handled in-app campaigns of the page [item] put in among its rows (AddMoengageInAppDataCoroutine). */
    fun addMoengageSelfHandleInAppData(model: com.ixtania.music.data.model.HomeModel, item: com.ixtania.music.data.model.HeadItemsItem): com.ixtania.music.data.model.HomeModel? =
        AddMoengageInAppDataCoroutine(this, model, item, null)
            .invoke(scope, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}) as com.ixtania.music.data.model.HomeModel?

    fun logContentSwapEvent(screenName: String, position: String, fromHeading: String, toHeading: String) = Companion.callPageScrollEvent(screenName, position, fromHeading, toHeading)
}
