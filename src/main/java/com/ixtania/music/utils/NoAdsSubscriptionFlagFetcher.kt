/*
 * Returns the inverse of BaseActivity's isAdFreeUser flag.
 */
package com.ixtania.music.utils

import com.ixtania.music.ui.base.BaseActivity

class NoAdsSubscriptionFlagFetcher {

    suspend operator fun invoke(): Boolean = !BaseActivity.isAdFreeUser

}
