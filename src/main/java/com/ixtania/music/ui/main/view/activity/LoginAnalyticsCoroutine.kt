/*
 * Builds a login-success analytics map from whether a Truecaller token was supplied and whether
 * the Truecaller SDK is usable. It reports the map both through CommonUtils.trackEvent and through
 * the shared EventManager.
 */
package com.ixtania.music.ui.main.view.activity

import android.text.TextUtils
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.truecaller.android.sdk.TruecallerSDK
import app.analytics.event.LoginSuccessEvent

class LoginAnalyticsCoroutine(private val truecallerToken: String){
    suspend fun sendLoginEvent() {
        val eventMap = HashMap<String, String>()
        // An empty token is recorded as the "HE" method.
        eventMap["method"] = if(!TextUtils.isEmpty(truecallerToken)) "Truecaller" else "HE"
        eventMap["truecaller_status"] = if(TruecallerSDK.getInstance().isUsable()) "Available" else "Not Available"
        eventMap["truecaller_invoked"] = (!TextUtils.isEmpty(truecallerToken)).toString() //Invoked or not.
        CommonUtils.trackEvent("Success", "LOGIN", eventMap)
        // The shared EventManager is created lazily on first use.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(LoginSuccessEvent(eventMap))
    }
}
