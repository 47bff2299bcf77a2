/*
 * Function0 that captures a MessageInboxHelper and a tag; invoke builds the fetchMessagesByTag
 * not-initialised message from the helper's logTag and the tag, so the string exists only once
 * invoked.
 */
package app.messaging;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class FetchMessagesByTagLog extends LambdaBase implements Function0 {
    public final MessageInboxHelper messagingInstance;
    public final String tag;

    public FetchMessagesByTagLog(MessageInboxHelper messagingInstance, String tag) {
        super(0);
        this.messagingInstance = messagingInstance;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        return messagingInstance.logTag + " fetchMessagesByTag() : Instance not initialised " + tag;
    }
}
