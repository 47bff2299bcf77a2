package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ViewUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.utils.CommonUtils

/**
 * The ad-load listener of the music video list's inline ad row (AdRecyclerAdapter), like its
 * twins for the other lists: a failed load hides the row's layout; a loaded ad shows it once the
 * ad came back (the list's adRequested), and otherwise the list loads again.
 */
class AdLoadListener2(
    private val adapter: AdRecyclerAdapter,
    private val layout: ConstraintLayout,
    private val context: Context
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        ViewUtils.hide(layout)
        CommonUtils.logDebugMessage("MyApp", "onAdFailedToLoad")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        if (adapter.adRequested) {
            layout.visibility = View.VISIBLE
        } else {
            adapter.loadAd(context)
        }
    }
}
