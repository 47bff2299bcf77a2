// Stands in for the MoEngage push module's controller (not served): a payload handed to it becomes
// a notification with its title, text and summary; where it carries a rich template, the tree's
// rich push TemplateBuilders build its views (the newer module's where it has an expanded view). A payload without its campaign id, title or text
// posts nothing. A posted message is kept in the inbox's store (LocalInboxRepository).
package com.moengage.pushbase.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ixtania.myplay.activity.R;
import com.moengage.core.SdkConfig;
import com.moengage.pushbase.internal.model.NotificationBuilder;
import com.moengage.pushbase.internal.model.PushMetaData;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.richnotification.internal.template.TemplateBuilder;

import org.json.JSONObject;

import java.util.Map;

import repository.LocalInboxRepository;
import sdk.core.SdkRegistry;

public class PushBaseController {

    static final String CHANNEL_ID = "moe_default_channel";
    private static PushBaseController instance;

    public static synchronized PushBaseController getInstance() {
        if (instance == null) {
            instance = new PushBaseController();
        }
        return instance;
    }

    public void handlePayload(Context context, Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        NotificationPayload payload = NotificationPayload.from(bundle);
        if (payload == null) {
            Log.d("MoEngage", "push payload without campaign id, title or text: " + data.keySet());
            return;
        }
        // The message is kept in the inbox of the SDK's default instance.
        new LocalInboxRepository(context, SdkRegistry.INSTANCE.getDefaultInstance()).addMessage(new JSONObject(data));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.moe_push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int smallIcon = SdkConfig.getInstance().notificationConfig.getIconConfig().getSmallIconResource();
        if (smallIcon == -1) {
            smallIcon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : R.drawable.ic_notification;
        }
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.setSmallIcon(smallIcon)
                .setContentTitle(payload.title)
                .setContentText(payload.message)
                .setSubText(payload.summary.isEmpty() ? null : payload.summary)
                .setAutoCancel(!payload.isPersistent)
                .setOngoing(payload.isPersistent);
        int notificationId = payload.campaignId.hashCode();
        PushMetaData metaData = new PushMetaData(payload, builder, notificationId);
        // A template with an expanded view is the newer rich push module's; the older builds the rest.
        boolean rich = new richpush.template.TemplateBuilder().buildTemplate(context, metaData)
                || new TemplateBuilder().buildTemplate2(context, metaData);
        // After the template: its default action rewrites the payload's navigation keys.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId,
                PushUtils.getRedirectIntent(context, payload.payloadBundle, notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(notificationId, builder.build());
        Log.d("MoEngage", "notification " + notificationId + " posted" + (rich ? " with its template" : ""));
    }
}
