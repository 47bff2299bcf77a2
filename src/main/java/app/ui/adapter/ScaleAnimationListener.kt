/*
 * Drives a banner image's zoom from a ValueAnimator: each frame casts the animated value to Float
 * and copies it into both scale axes, so the image scales evenly.
 */
package app.ui.adapter

import android.animation.ValueAnimator

class ScaleAnimationListener(private val holder: BannerAdapter.BannerViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.image.apply {
            scaleX = animation.animatedValue as Float
            scaleY = animation.animatedValue as Float
        }
    }
}
