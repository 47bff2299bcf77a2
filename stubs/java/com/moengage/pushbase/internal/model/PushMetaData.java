// Stands in for the MoEngage push module's notification state (not served): the payload, the
// notification being built and its id.
package com.moengage.pushbase.internal.model;

import com.moengage.pushbase.model.NotificationPayload;

public class PushMetaData {

    public final NotificationPayload payload;
    public final NotificationBuilder notificationBuilder;
    public final int notificationId;

    public PushMetaData(NotificationPayload payload, NotificationBuilder notificationBuilder, int notificationId) {
        this.payload = payload;
        this.notificationBuilder = notificationBuilder;
        this.notificationId = notificationId;
    }
}
