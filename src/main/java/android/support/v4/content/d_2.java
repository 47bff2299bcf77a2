package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * LocalBroadcastManager under the name the older screens use: the static a gets the instance for
 * a context, the instance a sends a broadcast within the app.
 */
public final class d_2 {
    private final LocalBroadcastManager manager;

    private d_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static d_2 a(Context context) {
        return new d_2(LocalBroadcastManager.getInstance(context));
    }

    public boolean a(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
