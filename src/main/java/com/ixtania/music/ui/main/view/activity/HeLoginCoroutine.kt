/*
 * Reports a failed login from the "HE" source: it builds a property map from the resource's
 * message, records it as a failed LOGIN session event and sends a login error event.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginErrorEvent
import app.state.Resource

internal class HeLoginCoroutine(
  private val resource: Resource<SocialLoginRespModel>
) {
  fun run() {
      val loginMap = HashMap<String, String>()
      // The message is force-unwrapped, so it must be non-null; a null message throws here before
      // anything is logged.
      loginMap["Error Type"] = resource.message!!
      loginMap["Source"] = "HE"
      CommonUtils.logSessionEvent("LOGIN", "Failure", loginMap)
      EventManager.instance.sendEvent(LoginErrorEvent(loginMap))
  }
}
