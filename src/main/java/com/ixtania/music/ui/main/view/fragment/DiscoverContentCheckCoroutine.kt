package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.HomeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of checkAllContentDownloadedOrNot: scans the rows on the Main
 * dispatcher for the currently playing item, then repaints the changed rows on Main.
 */
suspend fun DiscoverTabFragment.checkAllContentDownloadedOrNot(homeData: HomeModel) {
    // Bail out when the fragment is detached, because the later Main step would touch an adapter
    // of a fragment no longer shown.
    if (!isAdded || context == null) {
        return
    }

    if (homeData.data?.body?.rows.isNullOrEmpty()) {
        return
    }

    // Stays false if the scan throws, so no rows are repainted.
    var isPlaying = false
    try {
        /* phase 1 — Main: walk rows/items and resolve currently-playing index */
        isPlaying = withContext(Dispatchers.Main) { scanDiscoverContent(homeData) }

        /* phase 2 — Main: push adapter changes so list repaints */
        withContext(Dispatchers.Main) {
            // Adapter notifications must run on Main, which is why the scan result is carried
            // across the dispatcher switch.
            refreshDiscoverContent(isPlaying)
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}
