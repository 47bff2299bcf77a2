package com.ixtania.music.ui.main.view.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageScaleTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // At position 0 the scale is 1.0, at ±0.5 it is 0.925, and at ±1 it is 0.85.
        val MIN_SCALE = 0.85f
        page.apply {
            // Shrink the page vertically the farther it is from the center
            scaleY = MIN_SCALE + 0.15f * (1 - Math.abs(position))
        }
    }

}
