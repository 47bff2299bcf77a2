/*
 * Converts the recommendation fragment's recorded scroll start and end positions into coarse
 * buckets and reports them as a page-scroll analytics event, creating the EventManager singleton
 * first if it is absent. run overwrites fromPosition and toPosition on the shared fragment with
 * the bucketed values.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.PageScrollSearchRecoEvent
import java.util.HashMap

// Body of the coroutine launched when the recommendation list's scroll state changes.
class ScrollStateEventCoroutine(private val fragment: SearchRecommendationFragment) {

    fun run() {
        // If either position is negative, no event is sent and both fields are left untouched.
        if (fragment.fromPosition < 0 || fragment.toPosition < 0) return

        // A position under 10 becomes 1, and anything else is divided by 10 with truncation, so 7
        // gives 1, 10 gives 1 and 25 gives 2.
        fragment.fromPosition = if (fragment.fromPosition < 10) 1 else (fragment.fromPosition / 10)
        fragment.toPosition = if (fragment.toPosition < 10) 1 else (fragment.toPosition / 10)

        val hmAnalyticsEventValues = HashMap<String, String>()
        hmAnalyticsEventValues["from_position"] = fragment.fromPosition.toString()
        hmAnalyticsEventValues["to_position"] = "" + fragment.toPosition

        androidx.fragment.app.n_2.r(
            StringBuilder().append(MainActivity.sourcePageName).append('_'),
            MainActivity.sourceSubPageName, hmAnalyticsEventValues, "source_page name"
        )
        android.support.v4.media.session.e_2.j(
            "Type", hmAnalyticsEventValues, CommonUtils, "PageType"
        )
        if (EventManager.instance == null) EventManager.instance =
            EventManager()
        (EventManager.instance as EventManager).sendEvent(
            PageScrollSearchRecoEvent(hmAnalyticsEventValues)
        )
    }
}
