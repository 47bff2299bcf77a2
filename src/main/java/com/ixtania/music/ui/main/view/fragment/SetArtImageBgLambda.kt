/*
 * Awaits the bitmap download, and if the fragment is still attached, stores its size value on the
 * fragment. It then launches SetArtImageBgInnerLambda on the fragment's coroutineScope to log and
 * apply it.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class SetArtImageBgLambda(
    private val bitmapDeferred: Deferred<Bitmap?>,
    private val fragment: SwipablePlayerViewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeInner()
    }

    private suspend fun invokeInner() {
        try {
            val bitmap = bitmapDeferred.await()
            // A null bitmap, or a fragment no longer added or without an activity, skips the
            // update.
            if (bitmap != null && fragment.isAdded && fragment.activity != null) {
                fragment.artImageBg = CommonUtils.getBitmapSize(bitmap)
                
                fragment.coroutineScope.launch(
                    block = SetArtImageBgInnerLambda(fragment)
                )
            }
        } catch (e: Exception) {
            // A failed image load leaves the background unchanged
        }
    }
}
