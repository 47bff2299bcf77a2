// Stands in for the MoEngage push module's click handler under its R8 name (push base, not served):
// the instance it works for (a) and the redirection of a clicked push (b): the web page
// (gcm_webUrl) or the screen (gcm_activityName) its payload names, else the app's start.
package ym;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class w_2 {
    public final model.SdkInstance a;

    public w_2(model.SdkInstance sdkInstance) {
        this.a = sdkInstance;
    }

    public void b(Context context, Bundle extras) {
        String webUrl = extras.getString("gcm_webUrl");
        String activityName = extras.getString("gcm_activityName");
        Intent intent;
        if (webUrl != null && !webUrl.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        } else if (activityName != null && !activityName.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(context, activityName));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) return;
        }
        intent.putExtras(extras);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
