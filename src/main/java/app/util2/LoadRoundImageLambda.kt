/*
 * Loads an image URL as a bitmap with Glide and shows it as a circle in the given view, with a
 * gradient placeholder while loading.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ixtania.myplay.activity.R

class LoadRoundImageLambda(
    private val context: Context,
    private val imageUrl: String?,
    private val imageView: ImageView
) {

    fun load() {
        Glide.with(context)
            .asBitmap()
            .load("" + imageUrl)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(R.drawable.bg_gradient_placeholder)
                    .apply(RequestOptions.circleCropTransform())
            ).into(
                object : BitmapImageViewTarget(imageView) {
                    override fun setResource(resource: Bitmap?) {
                        // The loaded bitmap is wrapped in a circular drawable, so the view shows a
                        // circle whatever crop the request produced.
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        circularBitmapDrawable.isCircular = true
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                }
            )
    }
}
