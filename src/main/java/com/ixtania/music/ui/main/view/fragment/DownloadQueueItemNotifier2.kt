package com.ixtania.music.ui.main.view.fragment

/**
 * A null position throws here, even when the adapter is null.
 */
internal suspend fun AlbumDetailFragment.outDownloadTrackId2(outDownloadTrackId2: Int?): Unit? {
    return detailChartAdapter?.notifyItemChanged(outDownloadTrackId2!!)
}
