/*
 * Suspend function object that sends one analytics event with the titles of the favourited songs
 * and their count. It creates the shared EventManager if none exists yet.
 */
package com.ixtania.music.ui.main.view.fragment

import app.keys.PlayerKeys
import com.ixtania.music.data.model.BookmarkDataModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class FavoriteSongsEventTask(private val rows: List<BookmarkDataModel.Data.Body.Row>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val arrayList = arrayListOf<String>()
        rows?.forEach {
            // A row or title that is null throws here.
            arrayList.add(it?.data?.title!!)
        }
        // Null or empty rows give PlayerKeys.defaultValue. Otherwise the list's own text is used,
        // such as "[A, B]".
        val arrayString = if (arrayList.size > 0) arrayList.toString() else PlayerKeys.defaultValue
        CommonUtils.logDebugMessage("arrayToString", "arrayToString arrayList to string:$arrayString")
        val datamap = HashMap<String, String>().apply {
            this["Favourited_Song"] = arrayString!!
            // This is string concatenation: three rows give defaultValue followed by "3". Null
            // rows append "null".
            this["Number of Favorited Songs"] = PlayerKeys.defaultValue + rows?.size
        }
        if (EventManager.shared == null) {
            EventManager.shared = EventManager()
        }
        (EventManager.shared as EventManager).execute(datamap)
    }

}
