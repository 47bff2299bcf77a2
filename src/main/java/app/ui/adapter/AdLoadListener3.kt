/*
 * Handles native ad load results for the audiobook detail list. A failed load hides reLayout and
 * logs a debug message. A successful load shows the template view only while the adapter's
 * isLoadingAd flag is true; otherwise it asks the adapter to load an ad again with the stored
 * context.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import app.util2.ViewUtils

class AdLoadListener3(val adapter: AudioBookDetailAdapter, val adView: TemplateView, val context: Context, val reLayout: ConstraintLayout) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        ViewUtils.hide(reLayout)
        CommonUtils.logDebugMessage("MyApp", "onAdFailedToLoad")
        MessageModel(loadAdError.message + ":-", MessageType.NEGATIVE, true)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The flag is only read here. While it stays false, each successful load on this listener
        // leads to another loadAd call instead of showing the view.
        if (adapter.isLoadingAd) {
            CommonUtils.logDebugMessage("MyApp", "onAdLoaded")
            adView.visibility = View.VISIBLE
        } else {
            adapter.loadAd(context)
        }
    }
}
