/*
 * Returns CommonUtils' current count, which NoAdsSubscriptionCheck reads as the subscription type.
 */
package com.ixtania.music.utils

class SubscriptionTypeFetcher {

    suspend operator fun invoke(): Int = CommonUtils.getCurrentCount()


}
