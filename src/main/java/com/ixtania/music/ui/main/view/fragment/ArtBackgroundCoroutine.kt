/*
 * Sets a solid color on the detail root, loads a placeholder gradient into the header image, then
 * reveals the gradient overlay.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils

suspend fun MyMixDetailFragment.ArtBackgroundCoroutine(backgroundColor: ColorDrawable){
    view?.findViewById<RelativeLayout>(R.id.albumDetailroot)?.background = backgroundColor

    // requireContext and requireView throw when the fragment is detached, unlike the null-checked
    // view lookups above and below.
    ImageLoaderUtils.loadImage(
        R.drawable.bg_gradient_placeholder,
        requireContext(),
        requireView().findViewById<ImageView>(R.id.iv_collapsingImageBg),
        contentTitle.toString()
    )


    view?.findViewById<View>(R.id.fullGradient)?.visibility = View.VISIBLE
}
