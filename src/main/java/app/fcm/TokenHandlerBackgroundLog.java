/*
 * Stateless Function0 returning a constant log prefix for the token handler's app-background step;
 * INSTANCE can be shared, since the class stores nothing.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TokenHandlerBackgroundLog extends LambdaBase implements Function0 {
    public static final TokenHandlerBackgroundLog INSTANCE = new TokenHandlerBackgroundLog();

    public TokenHandlerBackgroundLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_TokenRegistrationHandler onAppBackground() : ";
    }
}
