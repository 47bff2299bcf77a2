/*
 * Handles the load result of the native ad shown in a PlaylistRowAdapter row. On failure it hides
 * the TemplateView. On success it either asks the owner to load again or gives the container
 * layout equal margins and shows the template.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ViewUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class AdLoadListener(
    private val owner: PlaylistRowAdapter,
    private val layout: ConstraintLayout,
    private val context: Context,
    private val templateView: TemplateView
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // Hiding the template on failure means a row whose ad never loads shows no empty ad area.
        ViewUtils.hide(templateView)
        val message = StringBuilder()
            .append(adError.message)
            .append(":-")
            .toString()
        val messageModel = MessageModel(message, MessageType.NEGATIVE, true)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // When the owner's flag is off, the loaded ad is not shown: owner.loadAd is called
        // instead, and the margins and visibility stay unchanged.
        if (!owner.isAdEnabled) {
            owner.loadAd(context)
            return
        }

        CommonUtils.logDebugMessage("MyApp", "onAdLoaded")
        // The cast requires the layout's parent to give it margin-capable params; any other params
        // type throws ClassCastException here.
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams

        params.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.dimen_8),
            context.resources.getDimensionPixelSize(R.dimen.dimen_8),
            context.resources.getDimensionPixelSize(R.dimen.dimen_8),
            context.resources.getDimensionPixelSize(R.dimen.dimen_8)
        )
        layout.layoutParams = params

        ViewUtils.show(templateView)
    }
}
