/*
 * Reacts to the result of a native ad load for a PlaylistRowAdapter row by showing or hiding the
 * TemplateView and setting its container's padding. A failed load logs the error message and hides
 * the template. A successful load either shows the template with vertical padding or, when the
 * adapter's adLoaded flag is false, sends a new AdRequest through the adapter's adLoader.
 */
package app.ui.adapter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.hideView
import app.util2.showView

class AdStatusListener(
    private val adHolder: PlaylistRowAdapter,
    private val templateView: TemplateView,
    private val container: ConstraintLayout,
    private val context: Context
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        CommonUtils.logDebugMessage(
            "MyApp",
            "onAdFailedToLoad-${loadAdError.message}"
        )
        templateView.hideView()
        MessageModel(loadAdError.message.plus(":-"), MessageType.NEGATIVE, true)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The adapter's adLoaded flag picks the branch. When it is false, each load callback
        // starts another request, and a null adLoader means nothing is requested.
        if (adHolder.adLoaded) {
            CommonUtils.logDebugMessage("MyApp", "onAdLoaded")
            templateView.showView()
            val resource = context.resources
            val paddingStart = 0
            // Top and bottom get dimen_8 in pixels while start and end are set to zero, which
            // replaces any horizontal padding the container had.
            val paddingTop = resource.getDimensionPixelSize(R.dimen.dimen_8)
            val paddingEnd = 0
            val paddingBottom = resource.getDimensionPixelSize(R.dimen.dimen_8)
            container.setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
            )
        } else {
            val adRequest = AdRequest.Builder().build()
            adHolder.adLoader?.loadAd(adRequest)
        }
    }
}
