/*
 * Looks up the home background colour and applies it as the game detail toolbar colour, doing
 * nothing while the fragment has no context.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R

class GameToolbarColorLoader(
    private val gameDetailFragment: GameDetailFragment
) {

     suspend fun invokeSuspend() {
        if (gameDetailFragment.context != null) {
            val sixtyPercentWhite = ContextCompat.getColor(gameDetailFragment.requireContext(),
                R.color.home_bg_color
            )
            gameDetailFragment.updateToolbarColor(sixtyPercentWhite)
        }
    }
}
