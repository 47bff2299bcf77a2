/*
 * Receives a Bitmap loaded by Glide and sets it directly on the given OptionAdapter holder's image
 * view, ignoring any transition.
 */
package app.ui.adapter

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(
    private val viewHolder: OptionAdapter.ConstantsHolder
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap, transition: Transition<in Bitmap>?
    ) {
        viewHolder.imageView.setImageBitmap(resource)
    }
}
