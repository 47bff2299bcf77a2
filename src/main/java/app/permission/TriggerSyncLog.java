/*
 * Stateless Function0 whose invoke returns the permission tracker's fixed message that a data sync
 * is being triggered.
 */
package app.permission;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TriggerSyncLog extends LambdaBase implements Function0 {
    public static final TriggerSyncLog INSTANCE = new TriggerSyncLog();

    public TriggerSyncLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync.";
    }
}
