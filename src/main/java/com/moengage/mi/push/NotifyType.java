/*
 * Selects which PushListener callback NotifyTask in PushController invokes for a received message.
 */
package com.moengage.mi.push;

public enum NotifyType {
    PASS_THROUGH_MESSAGE,
    NOTIFICATION_CLICK,
}
