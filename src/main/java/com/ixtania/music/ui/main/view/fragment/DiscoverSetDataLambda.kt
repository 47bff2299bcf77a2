/*
 * Turns the home model's head items into Discover tabs and then sets up the view pager. Each item
 * adds one tab fragment to fragmentList and one title to tabTitleList, so the two lists stay
 * index-aligned. Neither list is cleared first. Only the first tab gets the screen's launch state
 * in its bundle. A tab that matches selectedTabName becomes selectedTabPosition, and that tab is
 * rebuilt with the category arguments. View pager setup then runs on the main dispatcher, and only
 * while the fragment is added.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import com.ixtania.music.data.model.HomeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverSetDataLambda(
    private val model: HomeModel?,
    private val fragment: DiscoverMainTabFragment
) {
    suspend operator fun invoke() {
        (model ?: return)
        val data = model.data ?: return
        val headItems = data.head?.items ?: return
        for ((index, headItem) in headItems.withIndex()) {
            val bundle = Bundle()
            // Launch state goes only into the first tab's bundle, and every later tab gets an
            // empty Bundle. This means a selected tab at index 0 keeps this state when it is
            // rebuilt below.
            if (index == 0) {
                bundle.putInt("isPlay", fragment.isPlay)
                bundle.putString("id", fragment.contentId)
                bundle.putBoolean("isRadio", fragment.isRadio)
                bundle.putInt("radioType", fragment.radioType)
                bundle.putBoolean("isSearchScreen", fragment.isSearchScreen)
                bundle.putBoolean(
                    "isDeeplinkVoiceSearchText",
                    fragment.isDeeplinkVoiceSearchText
                )
                bundle.putString("deeplinkVoiceSearchText", fragment.deeplinkVoiceSearchText)
                bundle.putString("extra_page_detail_name", fragment.pageDetailName)
            }
            // Remember the tab whose page or title matches the requested tab name
            val query = fragment.selectedTabName
            // The match is a case-insensitive substring test on page or title, and a null value is
            // rendered as the text "null". A later match overwrites an earlier one, so the last
            // match wins. For example, query "pod" against titles "Music" and "Podcast" sets
            // position 1.
            if (fragment.shouldSelectTab && !query.isNullOrEmpty() && ("${headItem?.page}".contains(
                    query,
                    true
                ) || "${headItem?.title}".contains(query, true))
            ) {
                fragment.selectedTabPosition = index
            }
            fragment.fragmentList.add(
                DiscoverTabFragment.DiscoverTabFactory.newInstance(
                    headItem,
                    bundle,
                    fragment
                )
            )
            // A null head item or title gets an empty title, so the two lists stay the same length.
            fragment.tabTitleList.add(headItem?.title ?: "")
        }
        // Both size checks keep selectedTabPosition a valid index. fragmentList may already hold
        // tabs from an earlier call, so headItems is checked separately. For example, position 3
        // with 2 head items skips the rebuild.
        if (fragment.fragmentList.isNotEmpty() && fragment.fragmentList.size > fragment.selectedTabPosition) {
            if (headItems.isNotEmpty() && headItems.size > fragment.selectedTabPosition) {
                // Rebuild the selected tab with the category arguments
                val args = fragment.fragmentList[fragment.selectedTabPosition].arguments ?: Bundle()
                args.putBoolean("isCategoryPage", fragment.isCategoryPage)
                args.putString("extra_category_name", fragment.categoryName)
                args.putString("extra_category_id", fragment.categoryId)
                fragment.fragmentList[fragment.selectedTabPosition] = DiscoverTabFragment.DiscoverTabFactory.newInstance(
                    headItems[fragment.selectedTabPosition],
                    args,
                    fragment
                )
                fragment.tabTitleList[fragment.selectedTabPosition] = headItems[fragment.selectedTabPosition]?.title ?: ""
            }
        }
        withContext(Dispatchers.Main) {
            DiscoverSetDataRefreshLambda(
                fragment
            ).invoke()
        }
    }

    class DiscoverSetDataRefreshLambda(private val fragment: DiscoverMainTabFragment) {

        suspend operator fun invoke() {
            // Setup is skipped when the fragment is no longer attached.
            if (fragment.isAdded) {
                fragment.fragmentScope.launch {
                    ViewPagerSetUpAction(fragment).run()
                }
            }
        }
    }
}
