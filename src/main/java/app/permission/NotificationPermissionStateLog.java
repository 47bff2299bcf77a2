/*
 * Function0 that captures two flags for the permission tracker; invoke builds one line holding
 * both. For example, true and false end the text with "shouldIgnoreCachedValue: true,
 * shouldTriggerSync: false", and the string is built only when invoked.
 */
package app.permission;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class NotificationPermissionStateLog extends LambdaBase implements Function0 {
    public final boolean shouldIgnoreCachedValue;
    public final boolean shouldTriggerSync;

    public NotificationPermissionStateLog(boolean shouldIgnoreCachedValue, boolean shouldTriggerSync) {
        super(0);
        this.shouldIgnoreCachedValue = shouldIgnoreCachedValue;
        this.shouldTriggerSync = shouldTriggerSync;
    }

    @Override
    public final Object invoke() {
        return "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: " + this.shouldIgnoreCachedValue + ", shouldTriggerSync: " + this.shouldTriggerSync;
    }
}
