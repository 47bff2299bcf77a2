package com.ixtania.music.ui.main.view.fragment

import app.state.Resource
import com.ixtania.music.data.model.PlaylistModel

/**
 * The user's playlist came (StateObserver kind 21, on the page's UI scope): the loader goes and
 * the page shows the playlist's rows, name, owner and art.
 */
class PlaylistDetailTask(private val fragment: MyPlaylistDetailFragment, private val resource: Resource<*>) {
    fun run() {
        fragment.setProgressBarVisible(false)
        (resource.data as PlaylistModel?)?.let { fragment.showPlaylist(it) }
    }
}
