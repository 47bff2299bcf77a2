// Stands in for the MoEngage rich push module's view binder (not served): fills a template's
// RemoteViews with the default text, the header (the summary), the icons and the dismiss
// button of a persistent notification.
package com.moengage.richnotification.internal.template;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.moengage.core.SdkConfig;
import com.moengage.pushbase.internal.model.PushMetaData;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.push.MoEPushWorker;
import com.moengage.richnotification.internal.RichPushUtils;
import com.moengage.richnotification.internal.models.MediaMetadataFactory;
import com.moengage.richnotification.internal.models.Template;

import rich.push.res.ViewIds;

public class ViewBinder {

    public void setDefaultText(RemoteViews views, MediaMetadataFactory text, int textColor) {
        views.setTextViewText(ViewIds.title, text.getTitle());
        views.setTextViewText(ViewIds.message, text.getMessage());
        views.setTextColor(ViewIds.title, textColor);
        views.setTextColor(ViewIds.message, textColor);
    }

    /** The header: the template's summary, when asked. */
    public void setHeader(RemoteViews views, Template template, NotificationPayload payload, boolean withSummary) {
        String summary = template.getDefaultText().getSummary();
        views.setTextViewText(ViewIds.summary, withSummary ? summary : "");
        views.setViewVisibility(ViewIds.summary, withSummary && !summary.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setSmallIconColor(Context context, RemoteViews views) {
        views.setInt(ViewIds.smallIcon, "setColorFilter", RichPushUtils.getTextColor(context));
    }

    public void addLargeIcon(RemoteViews views, Template template, NotificationPayload payload) {
        int largeIcon = SdkConfig.getInstance().notificationConfig.getIconConfig().getLargeIconResource();
        if (!template.getShouldShowLargeIcon() || largeIcon == -1) {
            views.setViewVisibility(ViewIds.largeIcon, View.GONE);
            return;
        }
        views.setImageViewResource(ViewIds.largeIcon, largeIcon);
        views.setViewVisibility(ViewIds.largeIcon, View.VISIBLE);
    }

    public void addDismissButton(RemoteViews views, Context context, PushMetaData pushMetaData) {
        Intent dismiss = new Intent(context, MoEPushWorker.class)
                .setAction("ACTION_DISMISS")
                .putExtras(pushMetaData.payload.payloadBundle)
                .putExtra("MOE_NOTIFICATION_ID", pushMetaData.notificationId);
        views.setOnClickPendingIntent(ViewIds.dismiss, PendingIntent.getService(context,
                pushMetaData.notificationId, dismiss, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setViewVisibility(ViewIds.dismiss, View.VISIBLE);
    }
}
