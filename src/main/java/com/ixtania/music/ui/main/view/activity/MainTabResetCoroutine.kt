/*
 * Waits one second without blocking the thread, then sets the shared icon style reference back to
 * 0.
 */
package com.ixtania.music.ui.main.view.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class MainTabResetCoroutine(
  private val iconStyle: Ref.IntRef
) {
  suspend fun run() {
    delay(1000L)
    iconStyle.element = 0
  }
}
