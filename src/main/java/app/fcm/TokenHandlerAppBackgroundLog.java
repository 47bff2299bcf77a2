/*
 * Stateless Function0 whose invoke returns the token handler's fixed log prefix for the app moving
 * to the background; the text ends in " : " and carries no detail.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TokenHandlerAppBackgroundLog extends LambdaBase implements Function0 {
    public static final TokenHandlerAppBackgroundLog INSTANCE = new TokenHandlerAppBackgroundLog();

    public TokenHandlerAppBackgroundLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_TokenRegistrationHandler onAppBackground() : ";
    }
}
