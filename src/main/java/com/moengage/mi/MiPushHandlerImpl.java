/*
 * Connects the core MiPushHandler hook to PushController, which queues Mi push initialisation as a
 * background task.
 */
package com.moengage.mi;

import android.content.Context;

import androidx.annotation.Keep;

import com.moengage.core.mipush.MiPushHandler;
import com.moengage.mi.push.PushController;

@Keep
public final class MiPushHandlerImpl implements MiPushHandler {

    @Override
    public void initMiPushIfRequired(Context context) {
        PushController.instance.initMiPush(context);
    }
}
