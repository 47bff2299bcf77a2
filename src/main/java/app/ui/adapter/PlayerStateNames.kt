package app.ui.adapter

import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity

/** The playing track's index in the player queue, under the name the track list's play button reads. */
val BaseActivity.Companion.nowPlayingPosition: Int get() = nowPlayingIndex

/** The player's state (1 playing, 2 paused, 0 nothing), under the name the play button reads. */
fun MainActivity.currentPlayerState(): Int = getPlayerState()
