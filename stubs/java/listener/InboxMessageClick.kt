// Stands in for the MoEngage inbox's click event (not served): the message tapped, for a client
// click listener.
package listener

import android.content.Context
import inbox.model.InboxMessage

class InboxMessageClick(val context: Context, val message: InboxMessage)
