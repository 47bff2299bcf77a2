package app.async

import androidx.media3.common.Player

/** The player a media controller gives once it has connected. */
class MediaSessionPlayer(@JvmField val player: Player)
