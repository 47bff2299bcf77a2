/*
 * Reports a "try again" click on an empty search result by sending a NoResultTryAgainClickedEvent
 * through the shared EventManager. The page name is "searchresult" plus an underscore and the
 * first tab's text. A tab titled "All" gives "searchresult_All". With no first tab, the text
 * becomes "null", giving "searchresult_null". The typed keyword comes from the search field, and
 * the uttered keyword is always empty.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.tabs.TabLayout
import com.google.android.tv.ads.controls.arX.ayUtQxibeXG
import app.analytics2.EventManager
import com.ixtania.myplay.activity.R
import app.analytics.event.NoResultTryAgainClickedEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that reports a click on "try again" when a search found nothing. */
fun searchAllTabRetryEvent(
    searchAllTabFragment: SearchAllTabFragment
): suspend CoroutineScope.() -> Unit = {
    val hashMap = HashMap<String, String>()
    val tabAt = searchAllTabFragment.view?.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)
    val suffix = if (tabAt?.text.toString().isNotEmpty()) {
        "_" + searchAllTabFragment.view?.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)?.text
    } else {
        ""
    }
    hashMap["pagename"] = "searchresult$suffix"
    hashMap["action"] = ayUtQxibeXG.JzmbyHAJXwxCg
    hashMap["button_name"] = "button_tryagains"
    hashMap["keyword_entered"] =
        searchAllTabFragment.view?.findViewById<AppCompatEditText>(R.id.et_Search)!!.text.toString()
    hashMap["keyword_uttered"] = ""
    if (EventManager.instance == null) {
        // The manager is created on first use so the cast on the next line never sees null.
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(NoResultTryAgainClickedEvent(hashMap))
}
