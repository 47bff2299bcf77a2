/*
 * Colours the artist fragment's toolbar with the home background colour, doing nothing when the
 * fragment has no context.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

suspend fun artistToolbarCoroutine(fragment: ArtistDetailsFragment) {
    fragment.context?.let {
        val result = ContextCompat.getColor(fragment.requireContext(), R.color.home_bg_color)
        fragment.applyToolbarColor(result)
    }
}
