package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

suspend fun SelreToFragment.staticToolbarColor() {
    // Skips the call when the fragment has no context, because requireContext() would throw.
    if (context != null) {
        val color = ContextCompat.getColor(requireContext(), R.color.home_bg_color)
        applyToolbarColor(color)
    }
}
