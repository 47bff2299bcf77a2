/*
 * Function0 that captures the notification-enabled flag; invoke appends it to a fixed
 * permission-tracker message, so the text ends in "isNotificationEnabled: true" or "false".
 */
package app.permission;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class NotificationEnabledLog extends LambdaBase implements Function0 {
    public final boolean isNotificationEnabled;

    public NotificationEnabledLog(boolean isNotificationEnabled) {
        super(0);
        this.isNotificationEnabled = isNotificationEnabled;
    }

    @Override
    public final Object invoke() {
        return "Core_PermissionTracker trackNotificationPermissionState() : isNotificationEnabled: " + this.isNotificationEnabled;
    }
}
