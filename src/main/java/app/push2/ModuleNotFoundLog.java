/*
 * Stateless Kotlin Function0 shared through INSTANCE; invoke always returns the same fixed message
 * saying the push amp module was not found.
 */
package app.push2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class ModuleNotFoundLog extends LambdaBase implements Function0 {
    public static final ModuleNotFoundLog INSTANCE = new ModuleNotFoundLog();

    public ModuleNotFoundLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_PushAmpManager loadHandler() : Push Amp Module not found.";
    }
}
