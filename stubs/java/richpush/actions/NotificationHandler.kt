// Stands in for the MoEngage rich push module's action handler (not served): only the name that
// its handleAction() log message starts with.
package richpush.actions

class NotificationHandler {
    val actionName = "RichPush_4.5.1_NotificationHandler"
}
