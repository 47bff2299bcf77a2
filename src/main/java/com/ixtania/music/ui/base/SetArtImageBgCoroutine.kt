/*
 * Waits for a bitmap, stores a colour taken from it in homeBgId, then sets the status bar to
 * homeBgId while the bottom sheet is open, or to homeBackgroundColor when it is collapsed or
 * hidden. A null bitmap leaves homeBgId unchanged, so the previous colour is used. Exceptions
 * raised while awaiting are printed and dropped.
 */
package com.ixtania.music.ui.base

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

class SetArtImageBgCoroutine(
    private val deferredBitmap: Deferred<Bitmap?>,
    private val activity: BaseActivity
) {
    suspend fun run() {
        try {
            val bitmap = deferredBitmap.await()
            bitmap?.let {
                val drawable = BitmapDrawable(activity.resources, it)
                activity.homeBgId = CommonUtils.getColorFromBitmap(it, 1)
            }
            // Launched in a new IO scope, so run() returns without waiting for it, and errors
            // inside it do not reach the catch below.
            CoroutineScope(Dispatchers.IO).launch {
                if (activity.getBottomSheetState() != BottomSheetBehavior.STATE_COLLAPSED && activity.getBottomSheetState() != BottomSheetBehavior.STATE_HIDDEN) {
                    activity.changeStatusBarColor(activity.homeBgId)
                } else {
                    activity.changeStatusBarColor(activity.homeBackgroundColor)
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
