package com.ixtania.music.utils

import android.content.Context
import android.graphics.Bitmap
import app.util2.SaveThumbnailTask
import com.ixtania.music.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Saves a downloaded item's thumbnail ([url]) to [path] and records the path on its downloaded
 * rows: on the item [id], or, with [isParent], on every row of the parent [id]. Runs in the
 * background (CommonUtils.saveThumbnail's SaveThumbnailTask fetches the bitmap).
 */
fun CommonUtils.openActivityWithData(context: Context, url: String?, id: String, path: String, isParent: Boolean) {
    if (url.isNullOrEmpty()) return
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val bitmap = SaveThumbnailTask(URL(url), null).invoke(this, null) as? Bitmap ?: return@launch
            FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val dao = AppDatabase.getInstance()?.downloadedAudioDao()
            if (isParent) dao?.updateThumbnailPath(path, id) else dao?.updateThumbnailPathByContentId(path, id)
        } catch (e: Exception) {
            logDebugMessage("saveThumbnail", "failed: ${e.message}")
        }
    }
}

/** The download gate of a song row (the plan check, without a message). */
fun CommonUtils.checkPlayAccess(context: Context, model: com.ixtania.music.data.model.DownloadPlayCheckModel,
                                fragment: androidx.fragment.app.Fragment?, sourceType: String): Boolean =
    checkSubscriptionStatus(context, model, fragment, sourceType, "")

/** Shows a row's explicit mark when the item is explicit (1). */
fun CommonUtils.bindGridImage(context: Context, root: android.view.View, explicit: Int, explicitImage: android.widget.ImageView) {
    explicitImage.visibility = if (explicit == 1) android.view.View.VISIBLE else android.view.View.GONE
}
