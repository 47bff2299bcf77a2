/*
 * Waits for a bitmap computed elsewhere, turns it into the activity's art colour, then applies
 * either that colour or the default one to the player background depending on the bottom sheet
 * state.
 */
package com.ixtania.music.ui.base

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArtImageBgLoader(val bitmapDeferred: Deferred<Bitmap?>,private val activity: BaseActivity
) {
    suspend fun loadArtImageBg() {
        try {
            // Suspends until the deferred finishes, and a failure inside it is rethrown here and
            // caught below.
            val bitmap = bitmapDeferred.await()

            // With a null bitmap artBgColor keeps its previous value, which is still used below.
            if (bitmap != null){
                val drawable = BitmapDrawable(activity.resources, bitmap)
                activity.artBgColor = CommonUtils.getBitmapSize(bitmap)
            }

            // Fire-and-forget, so loadArtImageBg returns without waiting for the background to be
            // set.
            CoroutineScope(Dispatchers.IO).launch {
                // collapsed or hidden sheet uses the default background
                if (activity.getBottomSheetState() == 4 || activity.getBottomSheetState() == 5){
                    activity.setPlayerBackground(activity.defaultBgColor)
                }else{
                    activity.setPlayerBackground(activity.artBgColor)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
