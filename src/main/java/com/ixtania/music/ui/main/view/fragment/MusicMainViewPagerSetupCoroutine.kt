/*
 * Builds MusicMainFragment's tabbed pager once its view exists. A TabPagerAdapter over the
 * fragment's page and title lists goes into the ViewPager, the TabLayout is linked to it, the
 * saved tabPosition is selected and listeners are attached. The code then widens tab spacing,
 * records the current sub-tab in MainActivity's static fields, sends a screen-tracking call, and
 * finally stops and hides the loading shimmers. Nothing runs unless the pager view is found and
 * the fragment is added.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.TabPagerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R

class MusicMainViewPagerSetupCoroutine(private val fragment: MusicMainFragment) {

    suspend operator fun invoke() {
        if (fragment.view?.findViewById<ViewPager>(R.id.vpTransactions) != null && fragment.isAdded) {
            val viewPager: ViewPager =
                fragment.view?.findViewById(R.id.vpTransactions)!!
            val fragmentList = fragment.fragmentList
            val titleList = fragment.titleList
            // Pages are created through the child fragment manager, so they live as children of
            // MusicMainFragment.
            val adapter =
                TabPagerAdapter(fragment.childFragmentManager)
            adapter.addFragments(fragmentList, titleList)
            viewPager.adapter = adapter
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so it has to
            // come after the adapter is set.
            fragment.view?.findViewById<TabLayout>(R.id.tabs)!!
                .setupWithViewPager(fragment.view?.findViewById(R.id.vpTransactions))
            // Jumps straight to tabPosition with no scroll animation.
            fragment.view?.findViewById<ViewPager>(R.id.vpTransactions)
                ?.setCurrentItem(fragment.tabPosition, false)
            fragment.view?.findViewById<ViewPager>(R.id.vpTransactions)!!
                .addOnPageChangeListener(fragment.pageChangeListener)
            fragment.view?.findViewById<TabLayout>(R.id.tabs)
                ?.addOnTabSelectedListener(fragment)
            fragment.view?.findViewById<TabLayout>(R.id.tabs)
                ?.getTabAt(fragment.tabPosition)?.select()
            val tabLayout = fragment.view?.findViewById<TabLayout>(R.id.tabs)!!
            // The TabLayout's first child is the strip that holds the tab views. Each tab gets
            // 10-pixel left and right margins, and requestLayout applies them.
            for (x in 0 until tabLayout.tabCount) {
                val tab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(x)
                val p = tab.layoutParams as MarginLayoutParams
                p.setMargins(10, 0, 10, 0)
                tab.requestLayout()
            }
            // This guards the getTabAt calls below, which use !!. With 3 tabs, a tabPosition of 2
            // passes and a tabPosition of 3 skips tracking.
            if (tabLayout?.childCount != null && fragment.view
                    ?.findViewById<TabLayout>(R.id.tabs)!!.tabCount > fragment.tabPosition
            ) {
                MainActivity.subTabName =
                    fragment.view?.findViewById<TabLayout>(R.id.tabs)
                        ?.getTabAt(fragment.tabPosition)!!.text.toString()
                MainActivity.formattedSubTabName = MainActivity.formatTabName(
                    fragment.view?.findViewById<TabLayout>(R.id.tabs)
                        ?.getTabAt(fragment.tabPosition)!!.text.toString()
                )
                MainActivity.subTabPosition = fragment.tabPosition
                // Example: previous screen name "home", formatted name "podcast" and an empty suffix
                // give "home_podcast".
                BaseFragment.trackScreen(
                    MainActivity.previousScreenName + "_" + MainActivity.formattedSubTabName + MainActivity.screenNameSuffix,
                    MainActivity.mainTabName + "_" + fragment.view
                        ?.findViewById<TabLayout>(R.id.tabs)?.getTabAt(fragment.tabPosition)?.text,
                    fragment.tabPosition.toString()
                )
                // The suffix and pending screen events are cleared after tracking, so the next
                // screen name starts without them.
                MainActivity.screenNameSuffix = ""
                MainActivity.screenEventList.clear()
            }
            // Once the real tabs are in place, the shimmers are stopped and then hidden.
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutTab)
                ?.stopShimmer()
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                ?.stopShimmer()
            fragment.view
                ?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutTab)?.visibility = View.GONE
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility =
                View.GONE
        }
    }

}
