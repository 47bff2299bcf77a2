package com.ixtania.music.ui.main.view.fragment

/**
 * A null position throws here, even when the adapter is null.
 */
internal suspend fun AlbumDetailFragment.outDownloadTrackId5(outDownloadTrackId5: Int?): Unit? {
    return detailChartAdapter?.notifyItemChanged(outDownloadTrackId5!!)
}
