package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.delay

class MusicVideoBackDelay(
    private val musicVideoFragment: MusicVideoDetailsFragment
) {
    suspend fun run() {
        try {
            if (!musicVideoFragment.isAdded || musicVideoFragment.context == null) return
            // The fullscreen flag is read before the first exit call, so the second exit and the
            // 500 ms wait happen only when it was fullscreen.
            val isFullscreen = musicVideoFragment.isFullScreen
            musicVideoFragment.exitFullScreen()
            if (isFullscreen) {
                musicVideoFragment.exitFullScreen()
                delay(500)
            }
        } catch (e: Exception) {
            // An error while leaving fullscreen skips the back press.
            return
        }

        try {
            // A failed read of currentPlaylist jumps to the catch, which skips backPress.
            val playlistModel: PlaylistDynamicModel =
                MusicVideoDetailsFragment.currentPlaylist!!
            musicVideoFragment.backPress()
        } catch (e: Exception) {
        }
    }
}
