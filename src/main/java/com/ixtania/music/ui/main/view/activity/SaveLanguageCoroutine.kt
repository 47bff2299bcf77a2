/*
 * Waits one second without blocking, then finishes the language-choice activity.
 */
package com.ixtania.music.ui.main.view.activity

import kotlinx.coroutines.delay

internal class SaveLanguageCoroutine(
  private val activity: ChooseMusicLanguageActivity
) {
  suspend fun run() {
    delay(1000L)
    activity.finish()
  }
}
