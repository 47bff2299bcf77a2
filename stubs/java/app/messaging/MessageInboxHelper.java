// Stands in for MoEngage's inbox helper (MoEngage Android SDK, inbox module, not served): only
// the tag its log messages read. The program's inbox is InboxFragment over the tree's
// InboxController and the local MESSAGES table.
package app.messaging;

public final class MessageInboxHelper {
    public final String logTag = "MessageInboxHelper";
}
