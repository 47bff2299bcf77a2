package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

/**
 * Passes the movie id string unchanged to CommonUtils.playMovies.
 */
suspend fun MovieDownloadFragment.playAllMovies(movieIds: String) {
    CommonUtils.playMovies(movieIds)
}
