/*
 * Loads every downloaded track from the download table and appends one bookmark row per track to
 * the albums fragment's rows.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

fun albumsOfflineLoadCoroutine(fragment: AlbumsFragment) {
    // A null database or DAO makes this cast throw, so an open database is needed.
    val tracks = AppDatabase.getDatabase()?.downloadDao()?.getAll() as ArrayList<DownloadedAudio>
    if (tracks.isNotEmpty()) {
        for (item in tracks) {
            val row = BookmarkDataModel.Data.Body.Row()
            row.data.id = item.parentId.toString() + ""
            row.data.title = item.pName.toString() + ""
            row.data.image = item.pImage.toString() + ""
            row.data.subtitle = item.f_fav_count.toString() + ""
            // A null favourite count throws here.
            row.data.misc.favCount = item.f_fav_count!!
            fragment.rows.add(row)
        }
    }
}
