package com.google.firebase.messaging;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.lang.reflect.Method;

/**
 * Firebase Messaging's step under its R8 name that turns notification delegation on or off: it
 * runs the served ProxyNotificationInitializer's own step, which completes the task source.
 */
public class u_2 implements Runnable {
    private final Context context;
    private final boolean enabled;
    private final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public u_2(Context context, boolean enabled, TaskCompletionSource<?> source) {
        this.context = context;
        this.enabled = enabled;
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    public void run() {
        try {
            Method step = ProxyNotificationInitializer.class.getDeclaredMethod(
                "lambda$setEnableProxyNotification$0", Context.class, boolean.class, TaskCompletionSource.class);
            step.setAccessible(true);
            step.invoke(null, context, enabled, source);
        } catch (ReflectiveOperationException e) {
            source.trySetException(e);
        }
    }
}
