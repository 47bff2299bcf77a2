package com.ixtania.music.ui.main.view.fragment

import org.json.JSONObject

/**
 * AddSongLambda - Coroutine class for AddSong operations.
 * Sends the song to the playlist and observes the result.
 * 
 * @param fragment The AddSongInPlayListFragment context
 * @param contentId The content ID to add to playlist
 * @param showMessage Flag passed on to AddSongResultObserver
 */
class AddSongLambda(
    private val fragment: AddSongInPlayListFragment,
    private val contentId: String,
    private val showMessage: Boolean
) {
    
    /**
     * Main suspend function that executes the add song operation.
     */
    fun invokeSuspend() {
        try {
            // The add is skipped when the fragment is detached; any exception, including a null
            // playlistId, is swallowed.
            if (fragment.isAdded &&
                    fragment.context != null
                ) {

                    val jsonObject = JSONObject()
                    // The request body holds a single "contentid" field with the given id.
                    jsonObject.put("contentid", contentId)
                    
                    fragment.playlistViewModel?.updatePlaylistContent(
                        fragment.requireContext(), jsonObject, fragment.playlistId!!
                    )?.observe(
                        fragment,
                        AddSongResultObserver(fragment,  showMessage))
                }
        } catch (e: Exception) {
            // Errors are ignored
        }
    }
}
