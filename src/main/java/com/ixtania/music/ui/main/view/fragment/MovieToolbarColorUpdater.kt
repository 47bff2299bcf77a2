/*
 * Applies the home background color to the movie fragment's toolbar, skipping the update when the
 * fragment has no context to resolve the color.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

class MovieToolbarColorUpdater(
    private val fragment: MovieV1Fragment
) {

    suspend fun update() {
        if (fragment.context != null) {
            val headerColor = ContextCompat.getColor(fragment.requireContext(), R.color.home_bg_color)
            fragment.applyToolbarColor(headerColor)
        }
    }
}
