/*
 * Reloads the fragment's homeModel in two awaited steps in the given scope, then redraws every
 * row. The cached ads tab result must be stored first, because SetAdsDataCoroutine reads
 * fragment.homeModel. Swapping the steps would feed it the old model.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadHomeModelCoroutine(private val fragment: MusicChildFragment, private val scope: CoroutineScope) {
    suspend fun run() {
        fragment.homeModel = scope.async {
            FetchHomeModelCoroutine(fragment).run()
        }.await()

        CommonUtils.logDebugMessage(
            fragment.TAG,
            "setMoengageData 2 getCacheAdsTab  setAdsData called"
        )

        fragment.homeModel = scope.async {
            SetAdsDataCoroutine(fragment).run()
        }.await()
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "setMoengageData 3 getCacheAdsTab  setAdsData addMoengageSelfHandleInAppData called"
        )

        // The end argument is an item count, so with N rows items 0 to N-1 are refreshed.
        fragment?.recommendationAdapter?.notifyItemRangeChanged(0, fragment.homeModel?.data?.body?.rows!!.size)
    }
}
