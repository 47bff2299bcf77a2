package app.ui.adapter

import app.analytics.event.RemindConcertEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

/**
 * Sends the "login" analytics event with the name and CTA id of the concert card at [position].
 *
 * @param invoker the pager adapter holding the card data
 * @param position captured position
 */
internal fun loginEventCoroutine(invoker: Itype50PagerAdapter, position: Int) {
    // Missing values become the string "null" through toString(), never an absent key.
    val eventProperties = HashMap<String, String>()
    eventProperties.put("concert_name", invoker.rowsItem.items?.get(position)?.data?.title.toString())
    eventProperties.put("concert_id", invoker.rowsItem.items?.get(position)?.data?.primaryCta?.id.toString())
    CommonUtils.log("TAG", "login" + eventProperties)
    // The EventManager singleton is created lazily here if nothing set it first. The check and set
    // are not synchronized.
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    EventManager.instance!!.sendEvent(RemindConcertEvent(eventProperties))
}
