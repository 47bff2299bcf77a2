/*
 * Moves on from the splash screen: unless the activity is already finishing, it flags the splash
 * as complete, cancels any running countdown timer, sets the screen name and opens the default
 * subscription dialog for the SVOD plan.
 */
package com.ixtania.music.ui.main.view.activity

import app.util2.AdUnitProvider
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.utils.CommonUtils

internal class SplashNavigateCoroutine(
  private val activity: SplashActivity
) {
  fun run() {
    // Check if activity is finishing before navigating
    if (activity.isFinishing) return
    activity.isSplashComplete = true
    // Cancel countdown timer before navigating
    activity.countDownTimer?.cancel()

    AdUnitProvider.screenName = "Splash Screen"
    CommonUtils.showSubscriptionDialogDefault(
      activity,
      PlanNames.SVOD.name,
      "",
      true,
      activity,
      "",
      null,
      "",
      "",
      activity
    )
  }
}
