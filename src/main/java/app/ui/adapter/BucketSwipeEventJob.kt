/*
 * Reports a bucket swipe as a suspend function object: it builds a map with the source, the bucket
 * name and the last visible position, and stores the bucket name on AdUnitProvider. The event is
 * sent only when the last recorded event was not already a bucket swipe.
 */
package app.ui.adapter

import app.analytics.event.BucketSwipedEvent
import app.analytics2.EventManager
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class BucketSwipeEventJob(
    private val item: RowsItem,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashMap = HashMap<String, String>()
        // shared helper: fills the map for "bucket swiped" and starts the source path
        hashMap["Source"] = androidx.appcompat.app.j_2.d(hashMap, "bucket swiped", MainActivity.sourceName, "")
            .append(MainActivity.sourceName).append('_').append(MainActivity.subSourceName).append('_')
            .append(item.heading).toString()
        // A null heading throws here, before the ad bucket name or any event is set.
        hashMap["bucket name"] = item.heading!!
        AdUnitProvider.bucketName = item.heading!!
        // The position is turned into text, so 4 is stored as "4".
        hashMap["Last visible Position within Bucket"] = "" + position
        // Swipes in a row are sent once, until some other event changes lastEventName, but the
        // bucket name above is still updated on every call.
        if (BaseActivity.lastEventName != "Bucket Swiped") {
            BaseActivity.lastEventName = "Bucket Swiped"
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            EventManager.instance!!.sendEvent(BucketSwipedEvent(hashMap))
        }
    }
}
