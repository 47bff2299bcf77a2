/*
 * Function0 that captures a MessageInboxHelper and a tag; invoke joins the helper's logTag, a
 * fixed not-initialised message for fetchAllMessages and the tag, and reads logTag only when it is
 * invoked.
 */
package app.messaging;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class FetchAllMessagesLog extends LambdaBase implements Function0 {
    public final MessageInboxHelper messagingInstance;
    public final String tag;

    public FetchAllMessagesLog(MessageInboxHelper messagingInstance, String tag) {
        super(0);
        this.messagingInstance = messagingInstance;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        return messagingInstance.logTag + " fetchAllMessages(): Instance not initialised " + tag;
    }
}
