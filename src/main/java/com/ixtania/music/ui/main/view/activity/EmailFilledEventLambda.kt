/*
 * Reports that the email was filled in from the mobile flow. The same one-entry map, Source =
 * Mobile, goes to Firebase as "emailfilled" under LOGIN and to EventManager as a LoginOtpEvent;
 * the EventManager singleton is created if absent.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LoginOtpEvent
import kotlinx.coroutines.CoroutineScope

class EmailFilledEventLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashMap = HashMap<String, String>()
        hashMap["Source"] = "Mobile"
        CommonUtils.sendEventsForFirebase("emailfilled", hashMap, "LOGIN")
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(LoginOtpEvent(hashMap))
    }
}
