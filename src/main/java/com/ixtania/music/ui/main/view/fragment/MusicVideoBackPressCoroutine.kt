/*
 * Leaves full screen and then goes back, but only while the fragment is attached and has a
 * context.
 */
package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.delay

// Coroutine body launched from MusicVideoDetailsFragment.initializeComponent.
internal class MusicVideoBackPressCoroutine(
    private val fragment: MusicVideoDetailsFragment
) {

    suspend fun invokeSuspend() {
        if (fragment.isAdded && fragment.context != null) {
            try {
                val isFullScreen = fragment.isFullScreen
                fragment.exitFullScreen()
                // When it was full screen, exitFullScreen runs again and a 500 ms pause precedes
                // backPress; any exception in this block returns without going back.
                if (isFullScreen) {
                fragment.exitFullScreen()
                    delay(500)
                }
            } catch (e: Exception) {
                return
            }

            try {
                fragment.backPress()
            } catch (e: Exception) {
            }
        }
    }
}
