/*
 * Records the country code the user picked. The activity's selectedCountryCode, read when the
 * coroutine runs, becomes the Action value (for example "+91"). It is sent to Firebase as
 * MobileCountrycode under LOGIN and to EventManager.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LoginMobileCountryCodeEvent
import kotlinx.coroutines.CoroutineScope

class MobileCountryCodeLambda(
    private val activity: EnterMobileNumberActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashMap = HashMap<String, String>()
        val action = StringBuilder("")
        // A null code appends the text "null".
        action.append(activity.selectedCountryCode)
        hashMap["Action"] = action.toString()
        CommonUtils.sendEventsForFirebase("MobileCountrycode", hashMap, "LOGIN")
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(LoginMobileCountryCodeEvent(hashMap))
    }
}
