/*
 * Combines bitmaps into one ARGB_8888 image whose size is twice the first bitmap's width and
 * height.
 */
package com.ixtania.music.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class MergeBitmapsTask(private val list: ArrayList<Bitmap>) {

    // Lays the bitmaps out in a two-column grid sized from the first one
    suspend operator fun invoke(): Bitmap? {
        try {
            // An empty list makes list[0] throw, and the catch turns that into a null result.
            val mergedBitmap = Bitmap.createBitmap(
                list[0].width * 2,
                list[0].height * 2,
                Bitmap.Config.ARGB_8888
            )
            val finalCanvas = Canvas(mergedBitmap)
            val _mPaint = Paint()

            for (i in list.indices) {
                // Index i goes to column i % 2 and row i / 2, each offset by that bitmap's own
                // size. With 300×300 images, index 3 lands at (300, 300) in a 600×600 canvas, so
                // indices 0 to 3 fill it.
                finalCanvas.drawBitmap(
                    list[i],
                    (list[i].width * (i % 2)).toFloat(),
                    (list[i].height * (i / 2)).toFloat(),
                    _mPaint
                )
            }

            return mergedBitmap
        } catch (e: java.lang.Exception) {
            return null
        }
    }
}
