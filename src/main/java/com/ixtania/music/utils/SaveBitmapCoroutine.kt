/*
 * Writes a bitmap as a JPEG file at a given path and returns a Uri parsed from that path. The
 * cache directory is created first if it is missing. Any exception is printed, and a Uri parsed
 * from an empty string is returned instead.
 */
package com.ixtania.music.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import storage.CacheDirectoryProvider

class SaveBitmapCoroutine(
    private val context: Context, private val path: String,
    private val bitmap: Bitmap
) {

    fun invokeSuspend(): Uri {
        val file: File
        try {
            val cw = ContextWrapper(context)
            // create the directory and the image file if they are missing
            val directory = File(CacheDirectoryProvider.getCacheDirectory(context))
            if (!directory.exists()) {
                directory.mkdir()
            }

            // The file goes to path exactly as given, which need not lie inside the cache
            // directory.
            file = File(path)
            if (!file.exists()) {
                file.createNewFile()
            }
            val fos: OutputStream = FileOutputStream(path)
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
            return Uri.parse(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Uri.parse("")
    }

}
