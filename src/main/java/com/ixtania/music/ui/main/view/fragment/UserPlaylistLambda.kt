package com.ixtania.music.ui.main.view.fragment

import app.data.preference.SharedPrefHelper
import app.tasks.CallbackDispatcher7
import app.viewmodel.LiveDataFactory

/**
 * UserPlaylistLambda - Coroutine class for UserPlaylist operations.
 * Loads the user's playlists.
 * 
 * @param fragment The PlaylistFragment context
 */
class UserPlaylistLambda(
    private val fragment: PlaylistFragment
) {

    fun invokeSuspend() {
        // Playlists are loaded only once the adapter exists; the user id is forced non-null and
        // throws if it is missing. The result goes to CallbackDispatcher7 with key 25.
        if (fragment.adapter != null) {
            LiveDataFactory.getUserPlaylist(
                fragment.requireContext(),
                SharedPrefHelper.getInstance().getUserId()!!
            )
                ?.observe(
                    fragment,
                    CallbackDispatcher7(fragment, 25))
        }
    }
}
