package com.ixtania.music.ui.base

import kotlinx.coroutines.delay

// Resets the fragment's receive counter one second after a broadcast was handled.
suspend fun receiveDelay(fragment: BaseFragment) {
  // Waits one second before resetting so repeated broadcasts inside that window still see a
  // nonzero count.
  delay(1000L)
  fragment.receiveCount = 0
}
