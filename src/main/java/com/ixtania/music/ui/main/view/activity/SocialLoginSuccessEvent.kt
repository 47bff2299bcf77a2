/*
 * Reports a successful login. The method goes into a one-entry map under the key method, which is
 * passed to a helper and then sent through EventManager as a LoginSuccessEvent.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics.event.LoginSuccessEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import android.support.v4.media.session.e_2

class SocialLoginSuccessEvent(private val method: String) {
    fun execute() {
        val hashMap = HashMap<String, String>()
        hashMap["method"] = method

        e_2.j("Success", hashMap, CommonUtils, "LOGIN")

        EventManager.getInstance().sendEvent(LoginSuccessEvent(hashMap))
    }
}
