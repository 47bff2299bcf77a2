/*
 * Stateless Function0 whose invoke returns one fixed log line announcing module initialisation;
 * the shared INSTANCE spares callers an allocation.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class FcmInitLog extends LambdaBase implements Function0 {
    public static final FcmInitLog INSTANCE = new FcmInitLog();

    public FcmInitLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FCM_6.6.0_FcmModuleManager initialiseModule() : Initialising FCM module";
    }
}
