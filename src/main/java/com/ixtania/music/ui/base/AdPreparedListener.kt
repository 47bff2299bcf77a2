/*
 * Starts the prepared ad player, sends any impression-tracking URLs from the bundle in the
 * background, then notifies the activity that the audio ad started and reapplies its current ad
 * playback state.
 */
package com.ixtania.music.ui.base

import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import androidx.collection.d_2
import com.ixtania.music.utils.CommonUtils
import text.constants.EncodedStrings
import tracking.ImpressionTracker

class AdPreparedListener(
    private val extras: Bundle,
    private val activity: BaseActivity
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        CommonUtils.logDebugMessage("PlayerAds:-", "tritonAds=> Ad started.")
        mediaPlayer.start()

        if (extras == null) {
            d_2.j(ImpressionTracker.TAG, EncodedStrings.missingAdBundle)
        } else {
            val impressionUrls = extras.getStringArrayList("impression_tracking_urls")
            if (impressionUrls != null && !impressionUrls.isEmpty()) {
                val urls = impressionUrls.toTypedArray()
                // The task runs on the shared thread pool executor, so it does not queue behind
                // other tasks; a missing or empty URL list sends nothing.
                ImpressionTracker.ImpressionTask()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *urls)
            }
        }

        activity.onAudioAdStarted()
        activity.setAdPlaybackState(activity.adPlaybackState)
    }
}
