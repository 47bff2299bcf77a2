/*
 * Builds the analytics payload for a "more" click on a music-tab bucket and sends it as a
 * MoreClickedEvent through the shared EventManager. Each value is prefixed with an empty string,
 * so a null heading, title or type becomes the text "null" instead of failing.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.RowsItem
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics.event.MoreClickedEvent
import app.util2.SnackbarHelper
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that reports a "more" click on a bucket of the music tab. */
fun musicChildMoreClickEvent(
    rowsItem: RowsItem?,
    musicChildFragment: MusicChildFragment
): suspend CoroutineScope.() -> Unit = {
    val hashMap = HashMap<String, String>()
    hashMap["bucket name"] = "" + rowsItem?.heading
    hashMap["content_type"] = "" + musicChildFragment.headItem?.title
    hashMap["source_page name"] = "${MainActivity.pageName}_${MainActivity.subPageName}_" +
        SnackbarHelper.formatType("" + rowsItem?.type)
    if (EventManager.instance == null) {
        // The manager is created on first use and stored as the shared instance, so the cast below
        // can rely on it being set.
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(MoreClickedEvent(hashMap))
}
