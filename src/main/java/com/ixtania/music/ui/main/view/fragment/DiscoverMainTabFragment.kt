package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home tab: the pages of the home listing (its head items) as tabs over a pager of
 * [DiscoverTabFragment]s. It loads the listing (home?lang=&page=&uid=), builds a page per head
 * item ([DiscoverSetDataLambda]) and sets up the pager ([ViewPagerSetUpAction]). The arguments
 * it was opened with (play, radio, search, deeplink, category) go to the first page and to the
 * selected one.
 */
class DiscoverMainTabFragment : BaseFragment(), TabLayout.OnTabSelectedListener, DiscoverTabFragment.DiscoverScrollChange {

    // What the home tab was opened for (its arguments), handed on to the pages.
    var isPlay = 0
    var contentId: String? = null
    var isRadio = false
    var radioType = 0
    var isSearchScreen = false
    var isDeeplinkVoiceSearchText = false
    var deeplinkVoiceSearchText: String? = null
    var pageDetailName: String? = null
    var isCategoryPage = false
    var categoryName: String? = null
    var categoryId: String? = null

    /** The tab to open, by page or title, when [shouldSelectTab] is set. */
    var selectedTabName: String? = null
    var shouldSelectTab = false
    var selectedTabPosition = 0

    /** The selected tab. */
    var currentTabPosition: Int
        get() = selectedTabPosition
        set(value) {
            selectedTabPosition = value
        }

    /** The pages and their titles, index for index. */
    val fragmentList = ArrayList<Fragment>()
    val tabTitleList = ArrayList<String>()

    /** The coach mark shown over the tabs (DiscoverCoachMarkCoroutine). */
    lateinit var dialog: Dialog

    val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTabPosition = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_main_tab, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.ivUserProfile).setOnClickListener(this)
        arguments?.let {
            isPlay = it.getInt("isPlay", 0)
            contentId = it.getString("id")
            isRadio = it.getBoolean("isRadio", false)
            radioType = it.getInt("radioType", 0)
            isSearchScreen = it.getBoolean("isSearchScreen", false)
            isDeeplinkVoiceSearchText = it.getBoolean("isDeeplinkVoiceSearchText", false)
            deeplinkVoiceSearchText = it.getString("deeplinkVoiceSearchText")
            pageDetailName = it.getString("extra_page_detail_name")
            isCategoryPage = it.getBoolean("isCategoryPage", false)
            categoryName = it.getString("extra_category_name")
            categoryId = it.getString("extra_category_id")
            selectedTabName = it.getString("selectedTabName")
            shouldSelectTab = !selectedTabName.isNullOrEmpty()
        }
        shown = java.lang.ref.WeakReference(this)
        fabView = view.findViewById(R.id.fab)
        DiscoverTabFragment.discoverScrollChange = this
        dialog = Dialog(requireContext(), R.style.FullScreenDialog)
        (view.findViewById<View>(R.id.shimmerLayoutTab) as ShimmerFrameLayout?)?.startShimmer()
        (view.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout?)?.startShimmer()
        loadHomeData()
    }

    /** The home listing for the user's language; its head items are the tabs. */
    fun homeUrl(): String {
        val prefs = SharedPrefHelper.getInstance()
        return AppConstants.BASE_URL + "home?lang=" + prefs.getListingLanguages() +
                "&page=&uid=" + (prefs.getUserId() ?: "")
    }

    /** The home listing for the theme [themeId] with its [thumbVariant] banners; the listing is the home's ("home", "banner"). */
    fun loadDiscoverData(themeId: String, thumbVariant: String) {
        CommonUtils.logDebugMessage(TAG, "loadDiscoverData $themeId $thumbVariant")
        loadHomeData()
    }

    fun loadHomeData() {
        val url = homeUrl()
        CommonUtils.logDebugMessage(TAG, "loadHomeData url:$url")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, Observer { onHomeData(it as Resource<*>) })
    }

    private fun onHomeData(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                val model = resource.data as HomeModel?
                ioScope.launch { DiscoverSetDataLambda(model, this@DiscoverMainTabFragment).invoke() }
            }
            ResourceStatus.ERROR -> {
                setProgressBarVisible(false)
                (`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isRefreshing = false
                SnackbarHelper.showMessage(requireContext(), requireView(), true, resource.message)
            }
            ResourceStatus.LOADING -> setProgressBarVisible(true)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        currentTabPosition = tab.position
        // Pull-to-refresh belongs to the first tab only.
        (`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isEnabled = tab.position == 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /** The full-screen dialog's action [action] ("close") taken on its item [position]. */
    fun onDialogAction(position: Int, action: String) {
        CommonUtils.logDebugMessage(TAG, "onDialogAction: $position $action")
    }

    fun isLoggedIn(): Boolean = SharedPrefHelper.getInstance().isLoggedIn()

    /** The coach mark's button asks for login: the sign-in screen opens. */
    fun startLoginUser() {
        CommonUtils.logDebugMessage(TAG, "startLoginUser")
        startActivity(android.content.Intent(requireContext(), com.ixtania.music.ui.main.view.activity.LoginMainActivity::class.java))
    }

    /** The coach mark is over (shown or not) while the home tab is visible. */
    fun onCoachMarkDone() {
        CommonUtils.logDebugMessage(TAG, "onCoachMarkDone")
    }

    /** A page scrolled, [position] its first row in full view: pull-to-refresh only at the first tab's top. */
    override fun onScroll(position: Int) {
        (`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isEnabled = currentTabPosition == 0 && position <= 0
    }

    override fun onDestroyView() {
        // Another home tab's view may already hold it.
        if (fabView === view?.findViewById<View>(R.id.fab)) fabView = null
        super.onDestroyView()
    }

    /**
     * The pages' area (a RelativeLayout with the blur overlays) under the app bar: as the bar
     * scrolls, [ScrollingFabDependentLambda] moves it under the bar's visible part, switches the
     * overlays and shows or hides the floating button ([fabView]).
     */
    class ScrollingFABBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<RelativeLayout>(context, attrs) {
        /** How far the app bar scrolls (its total scroll range). */
        @JvmField var scrollRange = 0

        override fun layoutDependsOn(parent: CoordinatorLayout, child: RelativeLayout, dependency: View): Boolean =
            dependency is AppBarLayout

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: RelativeLayout, dependency: View): Boolean {
            scrollRange = (dependency as AppBarLayout).totalScrollRange
            js.e_2.b(CoroutineScope(Dispatchers.Main), null, ScrollingFabDependentLambda(dependency, this, child, null), 3)
            return false
        }
    }

    /** The TV promotion sheet (adsConfig's tv_promo_nudge) while it is shown. */
    var bottomSheetFragment: PromotionalBottomSheet? = null

    /**
     * Shows the TV promotion sheet [height] tall ([isTvFound]: a TV was found on the same Wi-Fi;
     * [isDescriptionShown]: with its steps); its buttons answer through [PromotionalSheetCallback].
     */
    fun showBottomSheet(height: Int, isTvFound: Boolean, isDescriptionShown: Boolean) {
        val sheet = PromotionalBottomSheet(requireContext(), isTvFound, isDescriptionShown, height, PromotionalSheetCallback(this, isTvFound))
        bottomSheetFragment = sheet
        sheet.show(childFragmentManager, "PromotionalBottomSheet")
    }

    companion object {
        /** "stop" when the rows under a page scroll (RecommendationAdapter.DiscoverStopScrollListener). */
        @JvmField val playbackEvent = androidx.lifecycle.MutableLiveData<String>()

        /** The mute state of the home tab's inline players (0 muted), as the feed's mute sets it. */
        @JvmField val muteState = androidx.lifecycle.MutableLiveData<Int>()

        /** The home tab's floating button while its view is there; shown once the app bar is scrolled away. */
        @JvmField var fabView: View? = null

        /** A text for the home tab, read as the floating button is shown or hidden. */
        @JvmField val textLiveData = androidx.lifecycle.MutableLiveData<String>()

        /** The home tab on screen, whose tab strip takes the header style. */
        private var shown: java.lang.ref.WeakReference<DiscoverMainTabFragment>? = null

        /** The tab strip's look over the rows under it: 1 black (over a video row), 0 its own colour. */
        @JvmStatic
        fun setHeaderStyle(style: Int) {
            val tabs = shown?.get()?.view?.findViewById<View>(R.id.tabs) ?: return
            tabs.setBackgroundColor(androidx.core.content.ContextCompat.getColor(tabs.context,
                if (style == 1) R.color.colorBlack else R.color.colorPrimaryDark))
        }
    }
}
