/*
 * Applies the fixed home background color to the podcast details toolbar, and does nothing when
 * the fragment has no context.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

suspend fun PodcastDetailsFragment.staticToolbarColor() {
    context?.let {
        var bgColor = ContextCompat.getColor(requireContext(), R.color.home_bg_color)
        val model = PodcastDetailsFragment.playlistModel
        applyToolbarColor(bgColor)
    }
}
