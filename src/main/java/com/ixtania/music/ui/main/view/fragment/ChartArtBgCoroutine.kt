/*
 * Awaits a chart art download and, on tablets, applies it on the main thread. ChartArtBgCoroutine
 * wraps this as a suspend block that takes the scope, so it can be launched as a coroutine body.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.setChartArtBg(
    fragment: ChartDetailFragment,
    result: Deferred<Bitmap?>,
    isTablet: Boolean
) {
    try {
        val img = result.await()
        val drawable = BitmapDrawable(fragment.resources, img);
        // Unlike the album path, this also requires the fragment to still be added and to have a
        // view, because either can change while the download runs.
        if (isTablet && img != null && fragment.isAdded && fragment.view != null) {
            fragment.artBitmapSize = CommonUtils.getBitmapSize(img)
            withContext(Dispatchers.Main) {
                applyChartArt(fragment, drawable)
            }
        }
    } catch (e: Exception) {
        return
    }
}

/** [setChartArtBg] as the block that ChartDetailFragment.setChartDetails launches on its artwork scope. */
class ChartArtBgCoroutine(
    private val result: Deferred<Bitmap?>,
    private val fragment: ChartDetailFragment,
    private val isTablet: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.setChartArtBg(fragment, result, isTablet)
}
