// Stands in for the MoEngage push module's utilities (not served): the intent a notification's
// click opens, read from the payload's navigation keys (a web/deep link, a named screen, else the
// app's launcher), carrying the payload.
package com.moengage.pushbase.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.utils.CoreUtils;

public final class PushUtils {
    private PushUtils() {
    }

    public static Intent getRedirectIntent(Context context, Bundle payload, int notificationId) {
        Intent intent = null;
        String url = payload.getString("moe_webUrl", payload.getString("gcm_webUrl"));
        String activityName = payload.getString("gcm_activityName");
        if ("gcm_webNotification".equals(payload.getString("gcm_notificationType")) && !CoreUtils.isStringEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if (!CoreUtils.isStringEmpty(activityName)) {
            try {
                intent = new Intent(context, Class.forName(activityName));
            } catch (ClassNotFoundException e) {
                Logger2.error("PushUtils getRedirectIntent() : no screen " + activityName, e);
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        intent.putExtras(payload);
        intent.putExtra("MOE_NOTIFICATION_ID", notificationId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
