/*
 * Returns BaseFragment.getCacheAdsTab for the fragment's homeModel and headItemsItem. Both must
 * already be set, or the !! throws.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseFragment

class FetchHomeModelCoroutine(private val fragment: MusicChildFragment){
    suspend fun run() : HomeModel {
        return BaseFragment.getCacheAdsTab(fragment.homeModel!!,fragment.headItemsItem!!)
    }
}
