/*
 * Starts loading album art for an AlbumDetailFragment. It checks the fragment and its art URL,
 * begins the download as a Deferred on the fragment's own scope, and launches a second coroutine
 * there that awaits the download and applies it.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.RelativeLayout
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

internal fun CoroutineScope.setArtImageBg(
    fragment: AlbumDetailFragment,
    isTablet: Boolean
) {
    if (fragment.activity == null) {
        return
    }
    // Returns before any download when the URL is null, empty or invalid, or when the detail root
    // layout is missing from the view.
    if (fragment.artUrl == null || TextUtils.isEmpty(fragment.artUrl) || !URLUtil.isValidUrl(
            fragment.artUrl
        ) || fragment.view?.findViewById<RelativeLayout>(R.id.albumDetailroot) == null
    ) return
    val result = fragment.scope.async {
        downloadArt(fragment)
    }
    fragment.scope.launch {
        loadAlbumArt(result, fragment, isTablet)
    }
}

/** [setArtImageBg] as the block that AlbumDetailFragment.setDetails launches on its art scope. */
class AlbumArtBgCoroutine(
    private val fragment: AlbumDetailFragment,
    private val isTablet: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.setArtImageBg(fragment, isTablet)
}
