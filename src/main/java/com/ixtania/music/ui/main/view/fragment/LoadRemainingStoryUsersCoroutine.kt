/*
 * Suspending helper that looks up remaining story users for the selected recommendation row.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

/**
 * Throws if storyUsers is null; passes null items when the adapter or rows are null.
 */
suspend fun DiscoverTabFragment.loadRemainingStoryUsers() =
    CommonUtils.getRemainingStoryUsers(storyUsers!!, recommendationAdapter?.rows?.get(selectedIndex)?.items)
