// Stands in for androidx's NotificationCompat.Builder under the R8 member names the push module's
// callers use: u = setDeleteIntent, r = setCustomBigContentView.
package com.moengage.pushbase.internal.model;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public NotificationBuilder u(PendingIntent intent) {
        setDeleteIntent(intent);
        return this;
    }

    public NotificationBuilder r(RemoteViews views) {
        setCustomBigContentView(views);
        return this;
    }
}
