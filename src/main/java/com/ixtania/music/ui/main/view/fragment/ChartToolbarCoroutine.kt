/*
 * Resets the chart detail toolbar to the home background color; invoke ignores its scope and calls
 * run, so the step can be launched as a coroutine block.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat

class ChartToolbarCoroutine(private val fragment: ChartDetailFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
            val context = fragment.context
            // Skipping a context-less fragment keeps requireContext below from throwing.
            if (context != null) {
                val backgroundColor = ContextCompat.getColor(fragment.requireContext(), R.color.home_bg_color)
                fragment.applyToolbarColor(backgroundColor)
            }
    }
}

/** The same step under the name the chart's art loader launches it by. */
typealias ToolbarCoroutine = ChartToolbarCoroutine
