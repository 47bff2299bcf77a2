package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row holding a native template ad, with what NativeAdLoadedListener2 records of it:
 * whether the ad has loaded and whether it carries video.
 */
open class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var isLoaded = false
    var hasVideo = false
}
