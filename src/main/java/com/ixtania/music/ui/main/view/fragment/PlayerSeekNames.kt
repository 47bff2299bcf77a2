package com.ixtania.music.ui.main.view.fragment

import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player

// media3's seek and cast-session members under the R8 names the player pages call them by.

/** Player.seekTo(positionMs): a seek within the item playing now. */
fun Player.g(positionMs: Long) = seekTo(positionMs)

/** CastPlayer.isCastSessionAvailable, as MusicVideoDetailsFragment reads it too. */
fun CastPlayer.o1(): Boolean = isCastSessionAvailable

/** BasePlayer's seek within the item playing now, by the command it counts as (5: COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM). */
fun Player.h1(seekCommand: Int, positionMs: Long) = seekTo(positionMs)
