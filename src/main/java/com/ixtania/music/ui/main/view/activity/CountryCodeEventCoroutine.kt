/*
 * Gets a map from Helpers.newHashMap for the given value and passes it to two helper calls, with
 * the activity's action name under the key "Action" and with the "MobileCountrycode" and "LOGIN"
 * strings. It then sends that same map as a login mobile country code event.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginMobileCountryCodeEvent
import app.clicks.Helpers

class CountryCodeEventCoroutine(private val activity: LoginMainActivity) {

    suspend fun run(type: Any?) {
        val hashMap = Helpers.newHashMap(type)
        val str: CharSequence = ""
        val stringBuilder = StringBuilder(str)
        val actionName = activity.actionName
        val key = "Action"
        androidx.fragment.app.n_2.r(stringBuilder, actionName, hashMap, key)
        android.support.v4.media.session.e_2.j("MobileCountrycode", hashMap, CommonUtils, "LOGIN")
        EventManager.getInstance().sendEvent(LoginMobileCountryCodeEvent(hashMap))
    }
}
