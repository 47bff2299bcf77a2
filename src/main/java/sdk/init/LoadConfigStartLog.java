/*
 * Supplies the fixed loadConfigurationFromDisk message on demand, built fresh on each invoke.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class LoadConfigStartLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public LoadConfigStartLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler throws here.
        handler.getClass();
        return "Core_InitialisationHandler loadConfigurationFromDisk() ";
    }
}
