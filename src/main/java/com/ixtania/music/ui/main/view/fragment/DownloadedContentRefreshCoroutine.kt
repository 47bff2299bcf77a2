/*
 * Waits one second, then tells the downloaded-content fragment's adapter to redraw every row, if
 * it has an adapter.
 */
package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.delay

private suspend fun refreshDownloadedContent(fragment: DownloadedContentDetailFragment) {
        delay(1000)
        fragment.contentAdapter?.notifyDataSetChanged()
}
