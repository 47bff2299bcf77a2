/*
 * Redraws the adapter row at index; a null index throws unless the adapter is null.
 */
package com.ixtania.music.ui.main.view.fragment

class QueueNotifyThree (
  private val fragment: ChartDetailFragment,
  private val index: Int?,
) {
  suspend fun invokeSuspend(): Unit? {
    return fragment.adapter?.notifyItemChanged(index!!)
  }
}
