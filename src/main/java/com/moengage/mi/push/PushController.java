/*
 * Holds the Mi push controller singleton, which is built in the static initialiser and registered
 * there for app-background callbacks. initMiPush passes an InitTask to the core TaskManager
 * instead of running on the caller's thread. scheduleTokenRegistrationRetry runs only while the
 * app is in the foreground. It creates a single-thread scheduler when needed and schedules a
 * TokenRetryTask, which calls initMiPush again after the configured retry interval.
 * notifyMessageListeners posts a NotifyTask to the main looper, and that task passes the message
 * to every PushListener in the MiModule registry.
 */
package com.moengage.mi.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moengage.core.ListenerRegistry;
import com.moengage.core.Logger;
import com.moengage.core.MoEngage;
import com.moengage.core.SdkConfig;
import com.moengage.core.executor.Task;
import com.moengage.core.executor.TaskManager;
import com.moengage.core.listeners.OnAppBackgroundListener;
import com.moengage.mi.MiModule;
import com.moengage.mi.listener.PushListener;
import com.xiaomi.mipush.sdk.j;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PushController implements OnAppBackgroundListener {

    /**
     * The one shared controller; the static initialiser creates it and adds it as an
     * app-background listener.
     */
    public static final PushController instance;

    /**
     * Stays null until the first retry is scheduled, and is replaced if it has been shut down; its
     * pool size of one runs retries one after another.
     */
    private static ScheduledExecutorService scheduler;

    public final void initMiPush(Context context) {
        Logger.v("MiPush_2.2.00_MiPushController initMiPushIfRequired() : Will try to initialise Mi Push.");
        Task task = new InitTask(context);
        TaskManager.getInstance().execute(task);
    }

    public final void notifyMessageListeners(Context context, j message, NotifyType notifyType) {
        // Posting to the main looper makes listener callbacks run on the UI thread, even when this
        // is called from a background thread.
        new Handler(Looper.getMainLooper()).post(new NotifyTask(notifyType, context, message));
    }

    public final void scheduleTokenRegistrationRetry(Context context) {
        try {
            // While the app is in the background no retry is scheduled, and the call just returns.
            if (!MoEngage.isAppForeground()) {
                return;
            }
            Logger.v("MiPush_2.2.00_MiPushController scheduleTokenRegistrationRetry() : Will schedule token registration retry.");
            ScheduledExecutorService current = scheduler;
            // A new executor is needed both when none exists and when the old one is shut down,
            // because a shut-down executor rejects new tasks.
            if (current == null || current != null && current.isShutdown()) {
                scheduler = Executors.newScheduledThreadPool(1);
            }
            Runnable retryTask = new TokenRetryTask(context);
            ScheduledExecutorService active = scheduler;
            if (active != null) {
                // The interval is read in seconds; for example, a retryInterval of 20 runs
                // initMiPush again about 20 seconds after this call.
                active.schedule(retryTask, SdkConfig.getInstance().pushConfig.retryInterval, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            // Any failure here, including a rejected schedule, is logged and not rethrown.
            Logger.e("MiPush_2.2.00_MiPushController scheduleTokenRegistrationRetry() : ", e);
        }
    }

    private PushController() {
    }

    static {
        PushController pc = new PushController();
        instance = pc;
        ListenerRegistry.getInstance().addAppBackgroundListener(pc);
    }

    private static final class InitTask implements Task {

        InitTask(Context context) {
        }
    }

    /**
     * The retry step repeats the whole initialisation through the shared instance instead of
     * retrying a single request.
     */
    private static final class TokenRetryTask implements Runnable {  
        final Context context;

        public TokenRetryTask(Context context) {
            this.context = context;
        }

        public final void run() {
            instance.initMiPush(this.context);
        }
    }

    /**
     * Carries one message to every registered listener and picks onPassThroughMessage or
     * onNotificationClicked from notifyType.
     */
    private static final class NotifyTask implements Runnable {
        final NotifyType notifyType;
        final Context context;
        final j message;

        NotifyTask(NotifyType notifyType, Context context, j message) {
            this.notifyType = notifyType;
            this.context = context;
            this.message = message;
        }

        public final void run() {
            try {
                List<PushListener> listener;
                switch (this.notifyType) {
                    case PASS_THROUGH_MESSAGE:
                        listener = MiModule.registry.get().getListeners();
                        for (PushListener listener1: listener) {
                            // Each listener has its own try block, so an exception in one listener
                            // does not stop the rest from being notified.
                            try {
                                listener1.onPassThroughMessage(this.context, this.message);
                            } catch (Exception e) {
                                Logger.e("MiPush_2.2.00_MiPushController notifyNonMoEngageMessage() : ", e);
                            }
                        }
                        break;
                    case NOTIFICATION_CLICK:
                        listener = MiModule.registry.get().getListeners();
                        for (PushListener listener1: listener) {
                            try {
                                listener1.onNotificationClicked(this.context, this.message);
                            } catch (Exception e) {
                                Logger.e("MiPush_2.2.00_MiPushController notifyNonMoEngageMessage() : ", e);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Catches failures in reading the listener registry itself.
                Logger.e("MiPush_2.2.00_MiPushController notifyNonMoEngageMessage() : ", e);
            }
        }
    }
}
