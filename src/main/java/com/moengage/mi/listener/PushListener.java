/*
 * A base callback class whose methods do nothing by default, so subclasses override only the
 * events they need; PushController and TokenHandler call these methods on the main thread.
 */
package com.moengage.mi.listener;

import android.content.Context;

import com.xiaomi.mipush.sdk.j;

public class PushListener {
    public void onTokenReceived(String token) {
    }

    public void onPassThroughMessage(Context context, j message) {
    }

    public void onNotificationClicked(Context context, j message) {
    }
}
