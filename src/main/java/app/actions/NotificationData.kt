/*
 * Groups a notification payload, its builder and an integer notification id as read-only
 * properties of one holder.
 */
package app.actions

import android.content.Intent
import com.moengage.pushbase.internal.model.NotificationBuilder
import com.moengage.pushbase.model.NotificationPayload

class NotificationData(
    val payload: NotificationPayload,
    val notificationBuilder: NotificationBuilder,
    clickIntent: Intent,
    val notificationId: Int
)
