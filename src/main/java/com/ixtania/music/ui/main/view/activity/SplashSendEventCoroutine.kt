/*
 * Sends the app-open event only on the first session. The map has type "1" and a source that is
 * the cached deep-link URL when the activity has a deep link, and "Android" otherwise. It then
 * sets the discover session flag, clears the first-session flag in preferences and on the
 * activity, so a repeat call on this activity sends nothing.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import com.newrelic.com.google.gson.stream.keys.SessionKeys
import app.analytics2.EventManager
import app.analytics.event.AppOpenEvent
import app.data.preference.SharedPrefHelper

internal class SplashSendEventCoroutine(
  private val activity: SplashActivity
) {
    // call app open from splash screen
    fun run() {
      val appOpenPropMap = HashMap<String, String>()
      appOpenPropMap[SessionKeys.TYPE] = "1"
      appOpenPropMap["Source"] = if (activity.hasDeepLink) {
          CommonUtils.getAdsConfigFromCache().miDeeplinkSessions.deep_link_url
      } else {
          "Android"
      }

      if (activity.isFirstSession) {
        EventManager.instance.sendEvent(AppOpenEvent(appOpenPropMap))
        SharedPrefHelper.instance.setDiscoverSession(true)
        SharedPrefHelper.instance.setFirstSession(false)
         activity.isFirstSession = false
      }

    }
}
