package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the downloaded items of the page's type again (off the main thread) and shows them: what
 * the page does when it opens and, through DownloadRemovedCoroutine, after an item is removed.
 */
class DownloadRemovedInnerCoroutine(private val fragment: DownloadedContentDetailFragment) {

    suspend operator fun invoke() {
        val list = AppDatabase.getInstance()?.downloadedAudioDao()
            ?.getDownloadedAudiosByContentTypes(arrayOf(fragment.contentType))
        withContext(Dispatchers.Main) { fragment.showDownloadedList(list) }
    }
}
