/*
 * Returns fragment.setAdsData applied to the current homeModel and headItemsItem. Both must
 * already be set.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.HomeModel

class SetAdsDataCoroutine(private val fragment: MusicChildFragment){
    suspend fun run() : HomeModel {
        val data = fragment.homeModel
        return fragment.setAdsData(data!!,fragment.headItemsItem!!)
    }
}
