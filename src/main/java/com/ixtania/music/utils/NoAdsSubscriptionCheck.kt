/*
 * Fetches the subscription type on the IO dispatcher and returns true only for type 1 or 3.
 */
package com.ixtania.music.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoAdsSubscriptionCheck {

    suspend operator fun invoke(): Boolean {
        val subscriptionType: Int =
            withContext(Dispatchers.IO) {
                SubscriptionTypeFetcher().invoke()
            }
        return subscriptionType == 1 || subscriptionType == 3

    }
}
