/*
 * Stateless Function0 whose invoke returns a fixed line saying the token handler will try to
 * register for a token.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TokenRunLog extends LambdaBase implements Function0 {
    public static final TokenRunLog INSTANCE = new TokenRunLog();

    public TokenRunLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_TokenRegistrationHandler run() : Will attempt to register for token";
    }
}
