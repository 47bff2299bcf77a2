/*
 * Redraws row index; when the adapter is null, index is never checked and null is returned.
 */
package com.ixtania.music.ui.main.view.fragment

class QueueNotifyTwo (
  private val fragment: ChartDetailFragment,
  private val index: Int?,
) {
  suspend fun invokeSuspend(): Unit? {
    return fragment.adapter?.notifyItemChanged(index!!)
  }
}
