/*
 * Starts a download of a TV show's first row, and does nothing when the show has no rows.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

suspend fun TvShowDetailsFragment.downloadTvShowFn() {
    val tvShowDetailsFragment = this@downloadTvShowFn
    if (tvShowDetailsFragment.data.data.body.rows.isEmpty()) return
    val rowsModel: PlaylistModel.Data.Body.Row = tvShowDetailsFragment.data.data.body.rows[0]
    tvShowDetailsFragment.downloadTvShowRow(rowsModel)
}
