/*
 * Logs the shared boolean reference's current value, then passes the rows to the fragment's
 * processRows and returns its result; the flag never changes the outcome.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class PlayingStateCoroutine (
  private val state: Ref.BooleanRef,
  private val fragment: ChartDetailFragment,
  private val list: List<PlaylistModel.Data.Body.Row>
){
  suspend fun invokeSuspend(): Any? {
    val isPlaying = state.element

    CommonUtils.logDebugMessage(
      "isCurrentContentPlayingFromThis",
      "isCurrentContentPlayingFromThis-2-${isPlaying}"
    )

    return fragment.processRows(list)
  }
}
