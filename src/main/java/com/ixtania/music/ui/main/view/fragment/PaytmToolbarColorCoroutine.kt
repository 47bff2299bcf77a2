/*
 * Sets the fragment's toolbar to the home background color, and does nothing when the fragment has
 * no context.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

suspend fun PaytmToolbarColorCoroutine(fragment: PaytmInsiderDetailsFragment) {
    if (fragment.context != null) {
        val color = ContextCompat.getColor(fragment.requireContext(), R.color.home_bg_color)
        fragment.applyToolbarColor(color)
    }
}
