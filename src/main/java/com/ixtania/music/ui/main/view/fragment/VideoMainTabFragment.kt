package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.TabPagerAdapter
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The Videos tab: the pages of the video listing (home?page=video, its head items) as tabs over
 * a pager of [VideoTabFragment]s.
 */
class VideoMainTabFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /** The pages and their titles, index for index. */
    val fragmentList = ArrayList<Fragment>()
    val tabTitleList = ArrayList<String>()
    var currentTabPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_main_tab, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.ivUserProfile).setOnClickListener(this)
        (view.findViewById<View>(R.id.shimmerLayoutTab) as ShimmerFrameLayout?)?.startShimmer()
        setUpViewModel()
    }

    /** The video listing for the user's language; its head items are the tabs. */
    fun setUpViewModel() {
        val prefs = SharedPrefHelper.getInstance()
        val url = AppConstants.BASE_URL + "home?lang=" + (prefs.getLanguage() ?: "") +
                "&page=video&uid=" + (prefs.getUserId() ?: "")
        CommonUtils.logDebugMessage(TAG, "setUpViewModel url:$url")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, app.tasks.ResultDispatcher(this, 28))
    }

    /** A page per head item, then the pager and its tab strip (VideoTabHomeCoroutine, once ResultDispatcher kind 28 has the listing). */
    fun setUpTabs(homeModel: HomeModel) {
        if (!isAdded) return
        val headItems = homeModel.data?.head?.items ?: return
        fragmentList.clear()
        tabTitleList.clear()
        for (headItem in headItems) {
            fragmentList.add(VideoTabFragment.newInstance(headItem, Bundle()))
            tabTitleList.add(headItem?.title ?: "")
        }
        val pager = `_$_findCachedViewById`(R.id.vpTransactions) as ViewPager? ?: return
        val tabs = `_$_findCachedViewById`(R.id.tabs) as TabLayout? ?: return
        val adapter = TabPagerAdapter(childFragmentManager)
        adapter.addFragments(fragmentList, tabTitleList)
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        pager.setCurrentItem(currentTabPosition, false)
        tabs.addOnTabSelectedListener(this)
        hideLoader()
        tabs.visibility = View.VISIBLE
        pager.visibility = View.VISIBLE
        MainActivity.subTabName = tabTitleList.getOrElse(currentTabPosition) { "" }
    }

    /** Ends the loading look: the shimmers stop and go. */
    fun hideLoader() {
        for (id in intArrayOf(R.id.shimmerLayoutTab, R.id.shimmerLayout)) {
            val shimmer = `_$_findCachedViewById`(id) as ShimmerFrameLayout? ?: continue
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
        (`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isRefreshing = false
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        currentTabPosition = tab.position
        MainActivity.subTabName = tab.text?.toString() ?: ""
        (`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isEnabled = tab.position == 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object {
        /** The mute state of the tab's inline players (0 muted). */
        @JvmField
        val muteState = MutableLiveData<Int>()
    }
}
