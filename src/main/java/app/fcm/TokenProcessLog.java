/*
 * Function0 bound to one TokenRegistrationHandler; invoke hands a new StringBuilder, the handler's
 * tag and the " processToken() : " suffix to p_2.c, so the tag is read at call time, not at
 * construction.
 */
package app.fcm;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TokenProcessLog extends LambdaBase implements Function0 {
    public final TokenRegistrationHandler handler;

    public TokenProcessLog(TokenRegistrationHandler handler) {
        super(0);
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), handler.tag, " processToken() : ");
    }
}
