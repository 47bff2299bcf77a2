package app.player.notification

import androidx.media3.ui.PlayerNotificationManager

/** Posts the player notification now (it is posted again on each player change once a player is set). */
fun PlayerNotificationManager.startNotification() = invalidate()
