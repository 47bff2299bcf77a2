/*
 * Sends a MinisSharedEvent for the bookmarked row at position. It carries the content id, title,
 * user id and a timestamp, and is sent only while the fragment is attached and has a context.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.model.BookmarkDataModel
import app.util2.DateUtils2
import app.data.preference.SharedPrefHelper
import app.analytics2.EventManager
import app.analytics.event.MinisSharedEvent

class ShareMenuSender(
    private val fragment: BaseFragment,
    private val list: ArrayList<BookmarkDataModel.Data.Body.Row>?,
    private val position: Int
) {
    fun run() {
        if (fragment.isAdded && fragment.context != null) {
            var hashMap = HashMap<String, Any>()
            // With a null list or a missing id the value becomes the text "null"; otherwise the
            // "playlist-" prefix is removed, so playlist-9 becomes 9.
            list?.get(position)?.data?.id.let {
                hashMap["Content ID"] = "" + it?.replace("playlist-", "")
            }
            // The Z is a quoted literal in the pattern, so it is written as text whatever time
            // zone the formatting uses.
            hashMap["time_stamp"] = DateUtils2.currentDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'")
            hashMap["user_id"] = "" + SharedPrefHelper.getInstance().userId
            hashMap["Content Title"] = "" +
                    list?.get(position)?.data?.title
            EventManager.instance.sendEvent(MinisSharedEvent(hashMap))
        }
    }
}
