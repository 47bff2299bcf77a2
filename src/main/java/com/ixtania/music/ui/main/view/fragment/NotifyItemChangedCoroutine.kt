/*
 * Redraws row firstInt through the fragment's adapter, and does nothing when no adapter is set.
 */
package com.ixtania.music.ui.main.view.fragment

class NotifyItemChangedCoroutine (private val fragment: MusicChildFragment, private val firstInt: Int) {
    suspend fun run() {
        fragment.recommendationAdapter?.notifyItemChanged(firstInt)
    }
}
