/*
 * Appends a casting tab to the TV show details screen and links the fragment's pages to its tab
 * bar. It builds a TVCastingShowFragment from the show info and details and adds it and its title
 * to the fragment's shared lists. It then builds a ViewPagerAdapter over those lists and connects
 * the TabLayout and ViewPager2 with a TabLayoutMediator. Finally it spaces the tabs and restores
 * the selected tab, and when delayedActionFlag is 1 it runs the fragment's delayed action two
 * seconds later. Nothing happens if the fragment is detached or has no tab titles yet.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.ViewPagerAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import t3.xK.qGqRtHz

class TvShowViewPagerSetup(
    private val fragment: TvShowDetailsFragment,
    private val row: PlaylistModel.Data.Body.Row?
) {
    suspend fun invokeSuspend() {
        if (!fragment.isAdded || fragment.context == null) return
        
        if (fragment.tabTitleList.isNotEmpty()) {
            val fragments = fragment.fragmentList
            val tabTitles = fragment.tabTitleList
            
            val castFragment = TVCastingShowFragment()
            val bundle = Bundle()
            // tabIndex is the list size before the add, which is the position the casting page
            // will take; with three existing pages it is 3.
            bundle.putInt("tabIndex", fragments.size)
            bundle.putParcelable("info", row?.info)
            bundle.putParcelable("detail", fragment.tvShowDetails)
            castFragment.arguments = bundle

            val castingTitle = qGqRtHz.EBUFL
            // The page list and the title list belong to the fragment and must grow together,
            // because the mediator later reads titles by page position.
            fragments.add(castFragment)
            tabTitles.add(castingTitle)

            val tabLayout = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)

            val tab = tabLayout.newTab()
            tab.b(castingTitle)
            tabLayout.addTab(tab)


            // The adapter gets tabCount after the casting tab was added, so the count matches the
            // enlarged page list.
            fragment.viewPagerAdapter = ViewPagerAdapter(
                fragment.requireActivity(), tabLayout.tabCount, fragments, tabTitles
            )
            val fragmentViewPager = fragment.requireView().findViewById<ViewPager2>(R.id.viewPager)
            fragmentViewPager.adapter = fragment.viewPagerAdapter
            TabLayoutMediator(
                fragment.requireView().findViewById<TabLayout>(R.id.tabLayout),
                fragment.requireView().findViewById<ViewPager2>(R.id.viewPager)
            ) { tab, position -> tab.b(tabTitles[position]) }.attach()

            fragmentViewPager.offscreenPageLimit = 1
            // Horizontal spacing between the tab views
            for (i in 0 until tabLayout.tabCount) {
                // The tab strip's first child holds one view per tab; each view gets 10 px left
                // and right margins, and requestLayout applies them.
                val tabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(10, 0, 10, 0)
                tabView.requestLayout()
            }
            fragmentViewPager.a(fragment.pageChangeCallback)
            fragment.requireView().findViewById<ViewPager2>(R.id.viewPager)
                ?.setCurrentItem(fragment.selectedTabPosition, false)
            fragmentViewPager.isUserInputEnabled = false
            // The coroutine runs in a new scope on the IO dispatcher rather than in one of the
            // fragment's scopes, so performDelayedAction runs on a background thread after the
            // 2000 ms delay.
            if (fragment.delayedActionFlag == 1) CoroutineScope(Dispatchers.IO).launch {
                delay(2000L)
                CommonUtils.logDebugMessage("adgasfa", "Afdasfa")
                fragment.performDelayedAction()
            }
        }
    }
}
