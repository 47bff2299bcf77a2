/*
 * Removes the selected similar song from the list after launching a notification job for it, then
 * tells the adapter.
 */
package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.launch

suspend fun MyPlaylistDetailFragment.RemoveSimilarCoroutine() {
    try {
        selectedSimilarSong?.let {
            scope.launch { NotifySimilarRemovedCoroutine(it) }
            similarSongList?.let { list ->
                list.remove(selectedSimilarSong)
            }
        }
        // This runs even when no song is selected.
        similarSongAdapter?.notifyItemRemoved(selectedPosition)
    } catch (_: Exception) {
    }
}
