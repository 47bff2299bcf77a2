/*
 * Builds the Discover tab pager from the fragment's page and title lists and restores the saved
 * tab position. It then publishes the chosen tab into MainActivity's shared static fields for
 * screen logging. It must run in a coroutine, since it pauses one second before clearing the
 * refresh indicator and launching the coach-mark call on the fragment's uiScope. Every view is
 * looked up through the fragment's view cache. The method returns early when the pager is missing
 * or the fragment is not added.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.TabPagerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sets up the pager and the tabs, records the opened tab for analytics, swaps the shimmer for
 * the content, then after one second stops the refresh indicator and launches the follow-up
 * coroutine.
 */
class ViewPagerSetUpAction(private val fragment: DiscoverMainTabFragment) {

    suspend fun run() {
        val vpTransactions = fragment.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager?

        if (vpTransactions == null || !fragment.isAdded) {
            return
        }

        val tabs = fragment.`_$_findCachedViewById`(R.id.tabs) as TabLayout?
        val mPtrFrame = fragment.`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?
        val shimmerLayoutTab = fragment.`_$_findCachedViewById`(R.id.shimmerLayoutTab) as ShimmerFrameLayout?
        val shimmerLayout = fragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?

        val adapter = TabPagerAdapter(fragment.childFragmentManager)
        adapter.addFragments(fragment.fragmentList, fragment.tabTitleList)
        vpTransactions.adapter = adapter

        tabs!!.setupWithViewPager(vpTransactions)
        // The jump to the saved tab happens before the page-change listener is added, so that
        // listener is not called for it. Passing false skips the scroll animation.
        vpTransactions.setCurrentItem(fragment.currentTabPosition, false)
        vpTransactions.addOnPageChangeListener(fragment.onPageChangeListener)

        tabs?.addOnTabSelectedListener(fragment)
        tabs?.getTabAt(fragment.currentTabPosition)?.select()
        tabs?.setOnTouchListener(DiscoverTouchListener(fragment))

        // Pull-to-refresh is enabled only on the first tab. On any other tab, a running refresh is
        // also stopped.
        if (fragment.currentTabPosition == 0) {
            mPtrFrame?.isEnabled = true
        } else {
            mPtrFrame?.isEnabled = false
            mPtrFrame?.isRefreshing = false
        }

        // The tab strip is taken as the TabLayout's first child, and each tab view gets side
        // margins of 10 pixels.
        for (i in 0 until tabs!!.tabCount) {
            val vg = tabs.getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(10, 0, 10, 0)
            tabView.requestLayout()
        }

        // This compares the tab index with the tab count, so getTabAt returns a tab for the
        // forced call.
        if (tabs != null && tabs.tabCount > fragment.currentTabPosition) {
            MainActivity.lastMainTabName = MainActivity.mainTabName
            MainActivity.subTabName = tabs.getTabAt(fragment.currentTabPosition)!!.text.toString()
            MainActivity.formattedSubTabName = MainActivity.getFormattedTabName(tabs.getTabAt(fragment.currentTabPosition)!!.text.toString())
            MainActivity.subTabPosition = fragment.currentTabPosition

            // With a single navigation entry, the screen is logged as AppLaunch. Otherwise the
            // screen name is built from the previous screen name, the formatted tab name and the
            // suffix.
            if (MainActivity.navigationHistory.size == 1) {
                CommonUtils.logErrorMessage(
                    "AppLaunch",
                    (MainActivity.mainTabName + "_" + tabs.getTabAt(fragment.currentTabPosition)?.text),
                    (tabs.selectedTabPosition).toString()
                )
            } else {
                CommonUtils.logErrorMessage(
                    MainActivity.previousScreenName + "_" + MainActivity.formattedSubTabName + MainActivity.screenNameSuffix,
                    (MainActivity.mainTabName + "_" + tabs.getTabAt(fragment.currentTabPosition)?.text),
                    (tabs.selectedTabPosition).toString()
                )
            }

            // The suffix and screen events are cleared after logging, so they apply to this one
            // screen event only.
            MainActivity.screenNameSuffix = ""
            MainActivity.screenEventList.clear()
        }

        shimmerLayoutTab?.stopShimmer()
        shimmerLayout?.stopShimmer()
        shimmerLayoutTab?.visibility = View.GONE
        shimmerLayout?.visibility = View.GONE
        vpTransactions.visibility = View.VISIBLE
        tabs?.visibility = View.VISIBLE

        // The pause suspends only this coroutine. The refresh view is looked up again afterwards.
        delay(1000L)
        (fragment.`_$_findCachedViewById`(R.id.mPtrFrame) as SwipeRefreshLayout?)?.isRefreshing = false
        fragment.uiScope.launch {
            fragment.showCoachMarkDialog()
        }
    }
}
