/*
 * Runs as a Runnable; delayMillis is only logged and does not schedule anything here. When the
 * fragment is attached to a MainActivity, it calls showAdView on the banner with false and then
 * refreshes ads. Separately, whenever a context exists, it broadcasts a local "AudioPlayerEvent"
 * with EVENT 120, so the broadcast still goes out when the host is not a MainActivity.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class DelayedAdCloseTask(val delayMillis:Long, val fragment: SwipablePlayerViewFragment):Runnable {
    override fun run() {
        val fragment=fragment
        CommonUtils.logDebugMessage(
            "PlayerAds:-",
            "autoCloseAdsAfterSomeTime-postDelayed-millisInFuture-$delayMillis"
        )
        if (fragment.isAdded && fragment.context != null && fragment.context is MainActivity) {
            (fragment.context as MainActivity).showAdView(
                (fragment.context as MainActivity).bannerView, false
            )
            (fragment.context as MainActivity).refreshAds()
        }
        if(fragment.context != null) {
            Intent("AudioPlayerEvent").let {
                it.putExtra("EVENT", 120)
                // requireContext does not throw here, because the context was checked for null
                // just above.
                LocalBroadcastManager.getInstance(fragment.requireContext())
                    .sendBroadcast(it)
            }
        }
    }
}
