/*
 * Stateless Function0 whose invoke returns a fixed message for a failed token-registration task;
 * the text carries nothing about the cause of the failure.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TokenResultFailedLog extends LambdaBase implements Function0 {
    public static final TokenResultFailedLog INSTANCE = new TokenResultFailedLog();

    public TokenResultFailedLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_TokenRegistrationHandler processTokenRegistrationResult() : Task<InstanceIdResult> failed. ";
    }
}
