/*
 * Reads the new-user cooling period, in days, from the cached ads config.
 */
package com.ixtania.music.utils

class CoolingPeriodDaysFetcher {

    suspend operator fun invoke(): Int {
        return CommonUtils.getAdsConfigFromCache().newUserCoolingPeriod.coolingDays

    }
}
