package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Loads imageUrl into imageView, showing the placeholder drawable while loading and on error.
 */
class LoadImageLambda(
    private val context: Context,
    private val imageUrl: String?,
    private val placeholder: Int,
    private val imageView: ImageView
) {

    fun load() {
        Glide.with(context)
            .load("" + imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
            )
            .into(imageView)
    }
}
