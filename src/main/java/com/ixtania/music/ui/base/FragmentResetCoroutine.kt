/*
 * Waits one second, then resets the fragment's click counter to zero.
 */
package com.ixtania.music.ui.base

import kotlinx.coroutines.delay

class FragmentResetCoroutine(
    private val fragment: BaseFragment,
) {
    suspend fun run() {
        delay(1000)
        fragment.clickCount = 0
    }
}
