package com.ixtania.music.ui.main.view.fragment

import v1.ColorResolver
import com.ixtania.myplay.activity.R

// Coroutine body of MyMixDetailFragment.staticToolbarColor.
internal class MyMixToolbarColorCoroutine(private val fragment: MyMixDetailFragment) {


    /**
     * The context check keeps requireContext from throwing once the fragment is detached.
     */
    suspend fun invokeSuspend() {
        if (fragment.context != null) {
            fragment.applyToolbarColor(ColorResolver.getColor(fragment.requireContext(), R.color.home_bg_color))
        }
    }
}
