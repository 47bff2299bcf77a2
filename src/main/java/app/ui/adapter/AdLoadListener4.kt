/*
 * Handles the result of an ad request for a VideoListAdapter. A failed load hides the optional ad
 * container and logs the failure. A completed load either reveals the container or calls the
 * adapter's loadAd, depending on a flag the adapter holds.
 */
package app.ui.adapter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.hide
import app.util2.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils

class AdLoadListener4(
    private val adapter: VideoListAdapter,
    private val adContainer: ConstraintLayout?,
    private val context: Context
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        adContainer?.hide()

        CommonUtils.logDebugMessage("MyApp", "onAdFailedToLoad")

        var msg = MessageModel(
            loadAdError.message + ":-",
            MessageType.NEGATIVE, true
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        // The loaded ad is shown only when the adapter's isAdRequested flag is true. When the flag
        // is false, the container stays as it is and the adapter's loadAd is called with the
        // stored context instead.
        when (adapter.isAdRequested) {
            true -> {
                CommonUtils.logDebugMessage("MyApp", "onAdLoaded")
                adContainer?.show()

            }
            else -> adapter.loadAd(context)
        }
    }
}
