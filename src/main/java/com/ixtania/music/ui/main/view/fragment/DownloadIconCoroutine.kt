/*
 * Swaps the in-page and action-bar full-list download buttons to a white downloading icon. It does
 * nothing if the fragment is detached or its view is gone.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class DownloadIconCoroutine (private val fragment: ChartDetailFragment) {

  suspend fun invokeSuspend() {
    // The context check guards the requireContext calls below, which throw when the fragment has
    // no context.
    if (fragment.isAdded && fragment.context != null) {
      fragment.view?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullList)
        ?.let {
          it.setImageDrawable(
            CommonUtils.createGradientHolder(
              fragment.requireContext(), R.string.icon_downloading, R.color.colorWhite
            )
          )
        }

      fragment.view
        ?.findViewById<FontAwesomeImageView>(R.id.ivDownloadFullListActionBar)
        ?.let {
          it.setImageDrawable(
            CommonUtils.createGradientHolder(
              fragment.requireContext(), R.string.icon_downloading, R.color.colorWhite
            )
          )
        }
    }
  }

}
