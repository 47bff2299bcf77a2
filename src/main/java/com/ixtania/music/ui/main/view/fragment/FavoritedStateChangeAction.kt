/*
 * Refreshes the like control after the favorited state changes. When liked, it plays the Lottie
 * heart animation; when unliked, it stops the animation and rewinds it to the first frame. In both
 * cases it then shows the favorite count from the app's event data for the current track.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * Handles the UI update when the favorited state of the content changes (liked/unliked).
 * Extracted from onFavoritedContentStateChange().
 */
class FavoritedStateChangeAction(
    private val isFavorited: Boolean,
    private val fragment: SwipablePlayerViewFragment
) {
    fun execute() {
        CommonUtils.logDebugMessage("PermissionUtils", "onFavoritedContentStateChange: isFacorite $isFavorited")
        // Nothing runs unless the fragment is attached and has a context.
        if (fragment.isAdded && fragment.context != null) {
            if (isFavorited) {
                fragment.view?.findViewById<LottieAnimationView>(R.id.ivFavoriteAnim)?.playAnimation()
            } else {
                fragment.view?.findViewById<LottieAnimationView>(R.id.ivFavoriteAnim)?.cancelAnimation()
                // Cancelling leaves the animation on its current frame, so setting progress to 0
                // returns it to the unliked look.
                fragment.view?.findViewById<LottieAnimationView>(R.id.ivFavoriteAnim)?.progress = 0f
            }
                // The key is the track id as a string; with no current track it becomes "null".
                val model = IxtaniaMusicApp.instance!!.getEventData("" + fragment.currentTrack?.id)
                // A null or empty count is shown as "0".
                if (!TextUtils.isEmpty(model.f_fav_count)) {
                    fragment.view?.findViewById<AppCompatTextView>(R.id.image_view_option_like_title)?.text = model.f_fav_count.toString()
                } else {
                    fragment.view?.findViewById<AppCompatTextView>(R.id.image_view_option_like_title)?.text = "0"
                }

        }

    }
}
