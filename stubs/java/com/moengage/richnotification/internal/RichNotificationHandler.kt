// Stands in for the MoEngage rich push module's entry (not served): a payload is a rich push when
// it carries a template under "richPush".
package com.moengage.richnotification.internal

import com.moengage.pushbase.model.NotificationPayload

class RichNotificationHandler private constructor() {

    fun isRichPush(payload: NotificationPayload): Boolean =
        !payload.payloadBundle.getString(TEMPLATE_KEY).isNullOrBlank()

    companion object {
        const val TEMPLATE_KEY = "richPush"
        private val instance = RichNotificationHandler()

        fun getInstance(): RichNotificationHandler = instance
    }
}
