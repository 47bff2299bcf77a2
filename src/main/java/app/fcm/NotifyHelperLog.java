/*
 * Stateless Function0 whose invoke returns a fixed log prefix for the notify helper, ending in " :
 * " with nothing appended after it.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class NotifyHelperLog extends LambdaBase implements Function0 {
    public static final NotifyHelperLog INSTANCE = new NotifyHelperLog();

    public NotifyHelperLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_NotifyHelper notifyNonMoEngagePush() : ";
    }
}
