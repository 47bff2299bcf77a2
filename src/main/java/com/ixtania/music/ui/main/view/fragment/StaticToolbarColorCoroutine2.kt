/*
 * Sets the song detail toolbar to the home background color, but only while the fragment has a
 * context.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

class StaticToolbarColorCoroutine2(private val fragment: SongDetailFragment) {
    suspend fun invokeSuspend() {
        // requireContext throws on a detached fragment, so this check guards the next call.
        if (fragment.context != null) {
            val color = ContextCompat.getColor(
                fragment.requireContext(),
                R.color.home_bg_color
            )
            fragment.applyToolbarColor(color)
        }
    }
}
