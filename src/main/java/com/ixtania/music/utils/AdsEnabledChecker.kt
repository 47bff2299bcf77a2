/*
 * Decides whether ads may be shown from three values fetched one after another on the IO
 * dispatcher: the inverted ad-free flag, the cooling-period length and the days since install.
 * Each value is logged under the AppAds tag.
 */
package com.ixtania.music.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsEnabledChecker {

    suspend operator fun invoke(): Boolean {
        CommonUtils.logDebugMessage("AppAds", "isAdsEnable-1-true")
        val adsDisabled: Boolean =
            withContext(Dispatchers.IO) {
                NoAdsSubscriptionFlagFetcher().invoke()
            }
        CommonUtils.logDebugMessage("AppAds", "isAdsEnable-2-$adsDisabled")
        val coolingPeriodDays: Int =
            withContext(Dispatchers.IO) {
                CoolingPeriodDaysFetcher().invoke()
            }
        CommonUtils.logDebugMessage("AppAds", "isAdsEnable-3-$coolingPeriodDays")
        val appInstallDays: Int =
            withContext(Dispatchers.IO) {
                AppInstallDayFetcher().invoke()
            }
        CommonUtils.logDebugMessage("AppAds", "isAdsEnable-4-$appInstallDays")

        // Ads stay off while the install is still within the new-user cooling period
        val adsEnabled =
            (adsDisabled && (coolingPeriodDays < appInstallDays || coolingPeriodDays == 0))
        // For example, a user who is not ad-free, with a 7-day cooling period and 10 install days,
        // gets 7 < 10, which is true. At exactly 7 days the result stays false, and a cooling
        // period of 0 enables ads from the first day.
        CommonUtils.logDebugMessage("AppAds", "isAdsEnable-5-$adsEnabled")
        return adsEnabled
    }

}
