/*
 * Looks up the home background color from resources and applies it to the album fragment's
 * toolbar. It is a suspend function of a coroutine scope, and the scope is ignored.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope

class AlbumToolbarColorTask(
    private val fragment: AlbumDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Returns early when the fragment is detached, because requireContext would throw.
        if (fragment.context == null) return
        val backColor: Int = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.home_bg_color
        )

        fragment.applyToolbarColor(backColor)
    }
}
