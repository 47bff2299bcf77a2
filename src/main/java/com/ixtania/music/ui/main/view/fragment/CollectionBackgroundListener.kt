/*
 * Turns a loaded bitmap into the collection screen's background: on callback it records a size
 * value for the bitmap on the fragment and launches SessionData on the main scope. It then stacks
 * the colour, bitmap and optional overlay into one LayerDrawable and stores it on the fragment. If
 * the fragment's view exists, the drawable becomes the root layout's background.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.RelativeLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CollectionBackgroundListener(
    private val fragment: CollectionDetailsFragment,
    private val bitmap: Bitmap,
    private val colorDrawable: ColorDrawable,
    private val bitmapDrawable: BitmapDrawable,
    private val overlayDrawable: Drawable?
) : e6.b_2.d_2 {
    override fun h(p: e6.b_2?) {
        fragment.artImageBg = CommonUtils.getBitmapSize(bitmap)
        
        MainScope().launch(
            block = SessionData(fragment)
        )
        
        // LayerDrawable draws its array in order, so the colour sits at the bottom, the bitmap
        // over it and the overlay on top; a null overlay throws here.
        fragment.backgroundDrawable = LayerDrawable(
            arrayOf(
                colorDrawable,
                bitmapDrawable,
                overlayDrawable!!
            )
        )
        
        // fragment.view is null before the view is created or after it is destroyed; the drawable
        // is then only stored on the fragment.
        val collectionDetailsRoot = fragment.view?.findViewById<RelativeLayout>(
            R.id.collectionDetailroot
        )
        
        if (collectionDetailsRoot != null) {
            collectionDetailsRoot.background = fragment.backgroundDrawable
        }
    }
}
