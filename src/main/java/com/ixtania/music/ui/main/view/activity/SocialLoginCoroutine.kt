/*
 * Records a successful login for the given method, stored under the key "method", as a LOGIN
 * session event and as a login success event.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginSuccessEvent

internal class SocialLoginCoroutine(
  private val method: String
) {
  fun run() {
      val loginMap = HashMap<String, String>()
      loginMap["method"] = method
      CommonUtils.logSessionEvent("LOGIN", "Success", loginMap)
      EventManager.instance.sendEvent(LoginSuccessEvent(loginMap))
  }
}
