/*
 * Stateless Function0 whose invoke returns a fixed log prefix for the token handler's push
 * registration, ending in " : "; INSTANCE is a reusable copy.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class RegisterForPushLog extends LambdaBase implements Function0 {
    public static final RegisterForPushLog INSTANCE = new RegisterForPushLog();

    public RegisterForPushLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_TokenRegistrationHandler registerForPush() : ";
    }
}
