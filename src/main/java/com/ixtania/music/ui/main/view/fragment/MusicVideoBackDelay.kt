/*
 * Takes the music video fragment out of full screen and then runs its back action, pausing 500 ms
 * first if it was full screen. It returns without going back when the fragment is detached or the
 * full-screen exit throws.
 */
package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.delay

class MusicVideoBackDelay(
    private val musicVideoFragment: MusicVideoDetailsFragment
) {
    suspend fun run() {
        try {
            if (!musicVideoFragment.isAdded || musicVideoFragment.context == null) return
            val isFullscreen = musicVideoFragment.isFullScreen
            musicVideoFragment.exitFullScreen()
            if (isFullscreen) {
                musicVideoFragment.exitFullScreen()
                delay(500)
            }
        } catch (e: Exception) {
            return
        }

        try {
            // A missing currentPlaylist does not stop backPress from running.
            musicVideoFragment.backPress()
        } catch (e: Exception) {
        }
    }
}
