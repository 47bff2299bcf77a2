/*
 * Fills a category detail screen's header from a HomeModel. The head title goes into both the
 * header and action bar text views, and the head image is loaded into the header image view. The
 * shimmer placeholder is then hidden and stopped.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HomeModel
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils
import kotlinx.coroutines.launch

class CategoryHeaderUpdater(
    private val fragment: CategoryDetailFragment,
    private val model: HomeModel
) {

    fun update() {
        // Returns early when the fragment is detached or has no context, since the later
        // requireContext calls would otherwise throw IllegalStateException.
        if (!fragment.isAdded || fragment.context == null) return

        (fragment.view?.findViewById<AppCompatTextView>(R.id.tvHeaderTitle))?.text =
            model.data?.head?.data?.title

        fragment.view?.findViewById<TextView>(R.id.tvActionBarHeading)?.text =
            model.data?.head?.data?.title

        val imageUrl = model.data?.head?.data?.image
        // Null and empty URLs both take the else branch, which loads the gradient placeholder with
        // an empty URL and starts no header fetch.
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                fragment.requireContext(),
                fragment.view?.findViewById<ImageView>(R.id.ivHeader)!!,
                imageUrl
            )
            fragment.scope.launch { headerImageFetch(fragment, imageUrl, true) }
        } else {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder, fragment.requireContext(),
                fragment.view?.findViewById<ImageView>(R.id.ivHeader)!!, ""
            )
        }

        (fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout))?.visibility =
            View.GONE
        (fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout))?.stopShimmer()
    }
}
