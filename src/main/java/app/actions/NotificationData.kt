package app.actions

import android.content.Intent
import compat.NotificationBuilder
import notification.NotificationPayload

/**
 * clickIntent is a constructor parameter only and is not kept as a property.
 */
class NotificationData(
    val payload: NotificationPayload,
    val notificationBuilder: NotificationBuilder,
    clickIntent: Intent,
    val notificationId: Int
)
