/*
 * Stateless Function0 whose invoke returns the card manager's fixed message that no card module
 * was found while loading its handler.
 */
package app.modules;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class CardModuleNotFoundLog extends LambdaBase implements Function0 {
    public static final CardModuleNotFoundLog INSTANCE = new CardModuleNotFoundLog();

    public CardModuleNotFoundLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_CardManager loadHandler() : Card module not found.";
    }
}
