/*
 * Reports the activity's selected languages as a language-changed event, with the source fixed to
 * "settings", through the shared EventManager.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LanguageChangedEvent

class SaveLanguageDataCoroutine(
    private val activity: ChooseMusicLanguageActivity,

    ) {
    suspend fun saveLanguageData() {
        val map = HashMap<String, String>()
        val arrayList = activity.selectedLanguages
        var valu = ""
        // A null or empty selection sends an empty string. Otherwise the list's toString form,
        // such as "[a, b]", is sent.
        if(arrayList!=null && arrayList.size>0){
            valu = arrayList.toString()
        }
        CommonUtils.logDebugMessage("arrayToString","arrayToString arrayList to string:$valu")
        map["Language Chosen"] = valu
        map["Source"] = "settings"
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(LanguageChangedEvent(map))
    }

}
