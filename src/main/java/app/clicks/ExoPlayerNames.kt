package app.clicks

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** media3's ExoPlayer.addListener under the R8 name the player's click handlers call it by. */
fun ExoPlayer.A0(listener: Player.Listener) = addListener(listener)
