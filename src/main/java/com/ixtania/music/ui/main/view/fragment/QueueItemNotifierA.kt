/*
 * Calls notifyItemChanged with the index fixed at construction, unless playbackHelper is null.
 */
package com.ixtania.music.ui.main.view.fragment

internal class QueueItemNotifierA(private val fragment: MyMixDetailFragment, private val index: Int) {
    operator fun invoke() {
        fragment.playbackHelper?.notifyItemChanged(index)
    }
}
