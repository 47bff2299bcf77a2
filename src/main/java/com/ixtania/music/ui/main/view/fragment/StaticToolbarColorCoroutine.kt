/*
 * Sets the toolbar to the home_bg_color resource through applyToolbarColor, and
 * StaticToolbarColorCoroutine wraps this as a launchable suspend block.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

suspend fun SelreToFragment.staticToolbarColor() {
    // Without a context nothing is applied, which keeps requireContext from throwing.
    if (context != null) {
        val color = ContextCompat.getColor(requireContext(), R.color.home_bg_color)
        applyToolbarColor(color)
    }
}

/** [staticToolbarColor] as the block CallbackDispatcher case 18 launches (the continuation is unused). */
class StaticToolbarColorCoroutine(
    private val fragment: SelreToFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.staticToolbarColor()
}
