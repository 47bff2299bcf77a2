/*
 * Suspends for 500 ms, then clears the fragment's isTransitioning flag, whatever its previous
 * value.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import kotlinx.coroutines.delay

internal suspend fun ShortsFragment.resetTransitionFlag() {
    delay(500)
    isTransitioning = false
}
