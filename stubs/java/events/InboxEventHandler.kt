// Stands in for the MoEngage inbox UI's event handler (not served): a tapped message is marked
// clicked and acts through its action (the tree's InboxActionHandler: the client's listener, else
// the message's web page or screen); a deleted one leaves the inbox's store.
package events

import android.content.Context
import inbox.model.InboxMessage
import inbox.ui.InboxActionHandler
import model.SdkInstance
import repository.LocalInboxRepository

class InboxEventHandler(private val sdkInstance: SdkInstance) {

    fun onMessageClicked(context: Context, message: InboxMessage) {
        LocalInboxRepository(context, sdkInstance).markMessageClicked(message)
        message.isClicked = true
        val actionHandler = InboxActionHandler(sdkInstance)
        if (actionHandler.handleMessageClick(message)) return
        try {
            actionHandler.getRedirectIntent(context, message.payload, message.payload.getString("gcm_notificationType"))
                ?.let { context.startActivity(it) }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "InboxUi_2.4.0_InboxEventHandler onMessageClicked() : " }
        }
    }

    fun onMessageDeleted(context: Context, message: InboxMessage) {
        LocalInboxRepository(context, sdkInstance).deleteMessage(message)
    }
}
