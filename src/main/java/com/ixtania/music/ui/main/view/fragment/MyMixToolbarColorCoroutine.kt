/*
 * Sets the fragment's toolbar to the home background colour, skipping the call when the fragment
 * has no context, since requireContext would then throw.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

// Coroutine body of MyMixDetailFragment.staticToolbarColor.
internal class MyMixToolbarColorCoroutine(private val fragment: MyMixDetailFragment) {


    suspend fun invokeSuspend() {
        if (fragment.context != null) {
            fragment.applyToolbarColor(ContextCompat.getColor(fragment.requireContext(), R.color.home_bg_color))
        }
    }
}
