/*
 * Reacts to the outcome of an ad request for the audiobook detail adapter. A failure hides the
 * given layout and logs it. A load shows the template view only when the adapter's isLoadingAd
 * flag is already true, which the native ad loader sets, and otherwise asks the adapter to load an
 * ad again.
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
import app.util2.gone

class TemplateAdListener(
    private val holder: AudioBookDetailAdapter,
    private val templateView: TemplateView,
    private val context: Context,
    private val layout: ConstraintLayout
) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        layout.gone()
        CommonUtils.logDebugMessage("MyApp", "onAdFailedToLoad")
        MessageModel(p0.message + ":-", MessageType.NEGATIVE, true)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        if (holder.isLoadingAd) {
            CommonUtils.logDebugMessage("MyApp", "onAdLoaded")
            templateView.visibility = View.VISIBLE
        } else  {
            holder.loadAd(context)
        }
    }
}
