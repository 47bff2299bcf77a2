/*
 * Builds a log line reporting whether the SDK is initialised on the main thread.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import app.json.CoreUtils;
import lambdas.Lambda;

public final class MainThreadLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public MainThreadLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        handler.getClass();
        // isMainThread is checked at invoke time, so the answer reflects the thread calling
        // invoke, not the one that built this object.
        return "Core_InitialisationHandler initialiseSdk(): Is SDK initialised on main thread: " + CoreUtils.isMainThread();
    }
}
