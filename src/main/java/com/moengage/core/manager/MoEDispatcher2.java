/*
 * Coordinates the SDK's response to app open and close, activity start and stop, logout and push
 * clicks, mostly by checking SDK-enabled flags and then queuing jobs through TaskManager2 or
 * calling other managers. One lazily created instance holds the Context, the periodic-flush
 * scheduler, the pending attribute payload and the device-add manager. It also receives
 * TaskProcessor results: a successful TRACK_ATTRIBUTE payload is kept and passed to the attribute
 * manager once a LOGOUT_TASK completes, and DEVICE_ADD results go to the device-add manager.
 * onAppOpen may start periodic in-app sync, and onAppClose stops it.
 */
package com.moengage.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.EventAttributes;
import com.moengage.core.ListenerRegistry;
import com.moengage.core.MoEngage;
import com.moengage.core.SdkConfig;
import com.moengage.core.callback.CompletionListener;
import com.moengage.core.callback.SdkInitializer;
import com.moengage.core.config.OptOutConfig;
import com.moengage.core.internal.executor.TaskCompletionListener;
import com.moengage.core.internal.executor.TaskManager2;
import com.moengage.core.internal.executor.TaskProcessor;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.internal.lifecycle.ActivityStartJob;
import com.moengage.core.internal.lifecycle.AppBackgroundJob;
import com.moengage.core.internal.lifecycle.AppForegroundJob;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.pushamp.PushAmpManager;
import com.moengage.core.internal.card.CardManager;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.config.ConfigSyncTask;
import com.moengage.core.manager.database.DatabaseManager;
import com.moengage.core.manager.inapp.InAppDisplayManager;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.ComplianceType;
import com.moengage.core.manager.model.InAppEvent;
import com.moengage.core.manager.model.OptOutFlags;
import com.moengage.core.manager.model.TrackedEvent;
import com.moengage.core.manager.segment.SegmentTracker;
import com.moengage.core.manager.storage.DataMigrationTask;
import com.moengage.core.manager.storage.DeviceInfoProvider;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.manager.storage.session.tracking.SessionTracker;
import com.moengage.core.internal.track.InAppEventTask;
import com.moengage.core.internal.device.DeviceAddManager;
import com.moengage.core.manager.track.sync.InAppSyncManager;
import com.moengage.core.manager.utils.AppLifecycleHelper;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.core.model.SegmentType;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Dispatches app lifecycle, logout and sync operations of the SDK.
 */
public class MoEDispatcher2 implements TaskCompletionListener {

    private static final String TAG = "Core_MoEDispatcher";

    /**
     * Replaced by the activity's application context on each onActivityStart; stays null if the
     * first getInstance call passed null.
     */
    private Context context;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MoEDispatcher2 dispatcher;
    /**
     * Holds at most one scheduler; it is replaced on each scheduling and shut down when the app
     * closes.
     */
    private ScheduledExecutorService periodicFlushExecutor = null;
    /**
     * Set together with pendingAttributes when a TRACK_ATTRIBUTE task succeeds; both are reset
     * once flushed.
     */
    private boolean hasPendingAttributes = false;
    private JSONObject pendingAttributes = null;
    /**
     * Created on the first call to getInAppStateManager and reused afterwards.
     */
    private DeviceAddManager inAppStateManager = null;

    /**
     * This method creates a new instance of MoEDispatcher
     *
     * @param context
     */
    private MoEDispatcher2(Context context) {
        // Only a non-null context registers this dispatcher for task-completion callbacks.
        if (context != null) {
            this.context = context;
            TaskProcessor.getInstance().addListener(this);
        } else {
            Logger2.info("Core_MoEDispatcher context is null");
        }
    }

    /**
     * This method creates an instance of MoEDispatcher
     *
     * @param context
     * @return Instance of MoEDispatcher
     */
    public static MoEDispatcher2 getInstance(Context context) {
        // The first caller's context is the one kept; later calls ignore their argument, and only
        // onActivityStart replaces it.
        if (dispatcher == null) {
            synchronized (MoEDispatcher2.class) {
                if (dispatcher == null) {
                    dispatcher = new MoEDispatcher2(context);
                }
            }
        }
        return dispatcher;
    }

    private void notifyAppBackgroundListeners() {
        List<SdkInitializer> appBackgroundListener = ListenerRegistry.getInstance().getAppBackgroundListeners();
        // Each listener's failure is logged and does not stop the remaining listeners.
        for (SdkInitializer configListener : appBackgroundListener) {
            try {
                configListener.initialize(context);
            } catch (Exception e) {
                Logger2.error(TAG + " notifyOnAppBackground() : ", e);
            }
        }
    }

    /**
     * This method will schedule periodic in-app sync if enabled, else will do
     * nothing
     */
    private void schedulePeriodicFlushIfRequired() {
        try {
            Logger2.info(TAG + " schedulePeriodicFlushIfRequired() : Will try to schedule periodic flush if enabled.");
            ConfigManager configManager = ConfigManager.INSTANCE;
            // Both the remote config and the local SdkConfig must enable periodic flush; otherwise
            // this returns and any existing scheduler keeps running as it was.
            if (!configManager.getConfig().isPeriodicFlushEnabled()
                    || !SdkConfig.getConfig().periodicFlush.isEnabled()) {
                return;
            }
            // Each tick runs the same in-app sync that syncInAppData triggers.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Logger2.info(TAG
                            + " schedulePeriodicFlushIfRequired() inside runnable, will sync now");
                    syncInAppData();
                }
            };
            // The delay is in seconds: for example, remote frequency 60 with local interval 120
            // gives 120, and remote 300 with local 120 gives 300.
            long syncDelay = configManager.getConfig().getFlushFrequency();

            // use the larger of the two intervals
            if (SdkConfig.getConfig().periodicFlush.getInterval() > syncDelay) {
                syncDelay = SdkConfig.getConfig().periodicFlush.getInterval();
            }

            Logger2.info(TAG
                    + " schedulePeriodicFlushIfRequired() scheduling periodic sync");
            // A new single-thread scheduler is made on each call after stopping any earlier one;
            // shutDownPeriodicFlush stops it.
            if (periodicFlushExecutor != null) {
                periodicFlushExecutor.shutdownNow();
            }
            periodicFlushExecutor = Executors.newScheduledThreadPool(1);
            // The first sync waits one full delay, and each later sync starts that delay after the
            // previous one finishes.
            periodicFlushExecutor.scheduleWithFixedDelay(runnable, syncDelay,
                    syncDelay, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger2.error(TAG + " schedulePeriodicFlushIfRequired() ", e);
        }
    }


    /**
     * Displays pending gcm dialog on the basis of the activity's intent extras.
     *
     * @param mActivity
     */
    private void showDialogAfterPushClick(Activity mActivity) {
        if (mActivity == null)
            return;
        try {
            Intent intent = mActivity.getIntent();
            if (intent != null) {
                Bundle contentExtras = intent.getExtras();
                if (contentExtras != null
                        && contentExtras.containsKey("gcm_show_dialog")) {
                    // The flag is removed first, so a later call with the same intent finds no
                    // flag and shows nothing.
                    intent.removeExtra("gcm_show_dialog");
                    // A coupon code selects the coupon dialog; without one, a plain alert with the
                    // same gcm_alert text is shown.
                    if (contentExtras.containsKey("gcm_coupon_code")) {
                        CoreUtils.showCouponDialog(
                                contentExtras.getString("gcm_alert"),
                                contentExtras.getString("gcm_coupon_code"),
                                mActivity);
                        intent.removeExtra("gcm_alert");
                        intent.removeExtra("gcm_coupon_code");
                    } else {
                        CoreUtils.showAlertDialog(
                                contentExtras.getString("gcm_alert"),
                                mActivity);
                        intent.removeExtra("gcm_alert");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Core_MoEDispatcher showDialogAfterPushClick : ", e);
        }
    }

    /**
     * Stops the periodic flush if it was scheduled.
     */
    private void shutDownPeriodicFlush() {
        try {
            // Shuts down any scheduled executor, whatever the current flush config.
            if (periodicFlushExecutor != null) {
                Logger2.info(TAG
                        + " shutDownPeriodicFlush() shutting down periodic flush");
                periodicFlushExecutor.shutdownNow();

            }

        } catch (Exception e) {
            Logger2.error(TAG + " shutDownPeriodicFlush() ", e);
        }
    }

    /**
     * This method logs a custom event MOE_APP_EXIT.
     */
    private void trackAppExit() {
        MoEHelper.getInstance(context).trackEvent("MOE_APP_EXIT",
                new EventAttributes());
    }

    private void flushPendingAttributes() {
        // After sending, both markers are cleared, so a second LOGOUT_TASK completion sends
        // nothing.
        if (pendingAttributes != null) {
            sendPendingAttributes(pendingAttributes);
            pendingAttributes = null;
            hasPendingAttributes = false;
        }
    }

    /**
     * This methods tracks log out event
     *
     * @param isForced  flag to check if log out is forced or not
     */
    private void trackLogoutEvent(boolean isForced) {
        try {
            // The stored status, not the remote config, decides whether the logout event is
            // recorded.
            if (!SharedPrefsManager.INSTANCE
                    .getPreferences(context, SdkConfig.getConfig()).getStatus().isEnabled()) {
                Logger2.info(TAG + " trackLogoutEvent() : SDK disabled.");
                return;
            }
            EventAttributes logoutEvent = new EventAttributes();
            if (isForced) {
                logoutEvent.add("type", "forced");
            }
            logoutEvent.addDefaultAttributes();
            // The event is saved to preferences rather than tracked directly; it carries type
            // forced only for forced logouts, plus the default attributes.
            TrackedEvent event = new TrackedEvent("MOE_LOGOUT", logoutEvent.build().getPayload());
            SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig()).saveTrackedEvent(event);
        } catch (Exception e) {
            Logger2.error(TAG + " trackLogoutEvent(): ", e);
        }
    }

    private void updatePushService() {
        PushManager pushManager = PushManager.getInstance();
        // "FCM" is written only when neither an FCM nor an OEM token is held, so an existing token
        // leaves the stored service unchanged.
        if (!pushManager.hasFcmToken() && !pushManager.hasOemToken()) {
            SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig())
                    .setPushService("FCM");
        }
    }

    /**
     * Called by {@link TaskProcessor} after task execution is completed.
     * {@link TaskResult} is provided with result for the executed task.
     *
     * @param tag        task identifier
     * @param taskResult result for the executed task
     */
    @Override
    public void onTaskCompleted(String tag, TaskResult taskResult) {
        Logger2.info("Task completed : " + tag);
        // Tags other than these three are ignored.
        switch (tag) {
            case "DEVICE_ADD":
                inAppStateManager.processTaskResult(context, taskResult);
                break;
            case "LOGOUT_TASK":
                if (hasPendingAttributes) {
                    flushPendingAttributes();
                }
                break;
            case "TRACK_ATTRIBUTE":
                // A failed attribute track leaves any earlier pending payload in place.
                if (taskResult.isFailure()) {
                    return;
                }
                hasPendingAttributes = true;
                // The cast throws if the task's data is not a JSONObject; a newer success
                // overwrites any earlier pending payload.
                pendingAttributes = (JSONObject) taskResult.getData();
                break;
        }
    }

    /**
     * Returns {@link DeviceAddManager} object
     *
     * @return {@link DeviceAddManager}
     */
    public DeviceAddManager getInAppStateManager() {
        if (inAppStateManager == null) {
            inAppStateManager = new DeviceAddManager();
        }
        return inAppStateManager;
    }

    /**
     * This method generates "UPDATE" event on basis of app update
     */
    public void handleAppUpdateEvent() {
        try {

            // Returns quietly when the remote config disables the SDK.
            if (!ConfigManager.INSTANCE.getConfig().isSdkEnabled())
                return;

            // The stored previous version code and the installed version code become VERSION_FROM
            // and VERSION_TO.
            int fromVersion = SharedPrefsManager.INSTANCE
                    .getPreferences(context, SdkConfig.getConfig()).getLastAppVersion();
            EventAttributes metaProperty = new EventAttributes();
            metaProperty.add("VERSION_FROM", fromVersion);
            metaProperty.add("VERSION_TO", DeviceInfoProvider.getInstance()
                    .getPackageInfo(context).getVersionCode());

            Logger2.info(TAG
                    + " handleAppUpdateEvent() : Logging update event.");
            MoEHelper.getInstance(context).trackEvent("UPDATE",
                    metaProperty);
            // In-app data is synced here only while the SDK reports it has not been initialised.
            if (!MoEngage.isInitialised())
                syncInAppData();

        } catch (Exception e) {
            Logger2.error(TAG + " handleAppUpdateEvent() : ", e);
        }
    }

    /**
     * This method logs out a user from the application after clearing all user
     * specific data.
     *
     * @param isForced  flag to check if logout is forced or not
     */
    public void handleLogout(boolean isForced) {
        try {
            Logger2.info(TAG + " handleLogout() : Started logout process");
            // Nothing is cleared when the remote config disables the SDK.
            if (!ConfigManager.INSTANCE.getConfig().isSdkEnabled())
                return;

            //Clear content card applicable data
            CardManager.getInstance().trackLogout(context);

            //track log out event
            trackLogoutEvent(isForced);

            //stop any pending in-app sync
            InAppSyncManager.getInstance().stopSync(context);

            //reset sync state for the app id
            InAppSyncManager.getInstance().resetSync(context, SdkConfig.getConfig().appId, -1);

            //clear all pending in-apps
            InAppDisplayManager.getInstance().clearInApps(context);

            //set session stop flag
            SessionTracker.getInstance(context).endSession();

            // Runs after the session is ended and before user data is removed from the database.
            new DataMigrationTask(context).migrate();

            DatabaseManager.getInstance(context).clearUserData(context);

            // The token is cleared before the new device registration below.
            PushManager.getInstance().clearPushToken(context);

            //register a new device
            getInAppStateManager().registerDevice(context);

            //clear segment cache
            SegmentTracker.getInstance().clearSegments(context);

            PushAmpManager.getInstance().onLogout(context);

            // Listeners hear only of a logout where every earlier step succeeded; an exception in
            // any step is logged and skips notification.
            notifyLogoutListeners();
            Logger2.info(TAG + " handleLogout() : Logout process complete.");
        } catch (Exception e) {
            Logger2.error(TAG + " handleLogout() : ", e);
        }
    }

    /**
     * This method notifies the logout listener after log out is completed
     */
    void notifyLogoutListeners() {
        Logger2.info(TAG + " notifyLogoutCompleteListener() : Notifying listeners");
        List<CompletionListener> logoutListeners = ListenerRegistry.getInstance().getLogoutListeners();
        for (CompletionListener logoutListener : logoutListeners) {
            try {
                logoutListener.onComplete();
            } catch (Exception e) {
                Logger2.error(TAG + " notifyLogoutCompleteListener() : ", e);
            }
        }
    }

    /**
     * This method does all the cleanup tasks when the application
     * moves from foreground to background.
     */
    public void onAppClose() {
        // No step below is wrapped in try/catch, so an exception from any one propagates to the
        // caller and skips the rest.
        if( !ConfigManager.INSTANCE.getConfig().isSdkEnabled())
            return;
        Logger2.info(TAG
                + " onAppClose(): Application going to background.");
        // In-app sync is told about the background move before background listeners run.
        InAppSyncManager.getInstance().onAppBackground(context);

        notifyAppBackgroundListeners();

        //Retry Device registration for failed reattempts.
        getInAppStateManager().retryDeviceRegistrationIfRequired(context);

        //shutdown periodic flush
        shutDownPeriodicFlush();

        //track app exit event
        trackAppExit();

        // Database cleanup runs after the exit event has been tracked.
        DatabaseManager.getInstance(context).cleanUp(context);

        InAppDisplayManager.getInstance().onAppClose(context);
        // The current session id is persisted last.
        SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig())
                .setSessionId(DeviceInfoProvider.getInstance().getSessionId());
    }

    /**
     * This method is called as soon as application comes into foreground.
     */
    public void onAppOpen() {
        try {
            // Opt-out flags are applied, and data clearing is started if the stored status is
            // disabled, before the status check below can return.
            updateFeatureConfigForOptOutIfRequired();
            //Do nothing if SDK disabled
            if(!SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig()).getStatus().isEnabled()){
                Logger2.info(TAG + " onAppOpen() : SDK disabled");
                return;
            }
            // The stale-config sync is started before the remote SDK flag is checked, so a config
            // that disables the SDK can still be refreshed.
            syncConfigIfStale();

            if (!ConfigManager.INSTANCE.getConfig().isSdkEnabled())
                return;
            Logger2.info(TAG
                    + " onAppOpen(): Application coming to foreground.");
            // The foreground job is queued before periodic flush is scheduled.
            TaskManager2.getInstance().addTaskToQueue(
                    new AppForegroundJob(context));

            schedulePeriodicFlushIfRequired();
            // Same session override as the disk-loading task: enabled with a count of 5 when
            // preferences mark sessions on.
            if (SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig()).isSessionEnabled()) {
                SdkConfig.getConfig().sessionConfig.enabled = true;
                SdkConfig.getConfig().sessionConfig.count = 5;
            }
            updatePushService();
        } catch (Exception e) {
            Logger2.error(TAG + " onAppOpen() ", e);
        }
    }

    /**
     * This method call show dialog after click
     */
    public void handlePushClickOnActivity(Activity activity,
                                          boolean restoreInProgress) {
        if(!ConfigManager.INSTANCE.getConfig().isSdkEnabled())
            return;
        // When restoreInProgress is true, the dialog is skipped and its extras stay on the intent.
        if (!restoreInProgress) {
            showDialogAfterPushClick(activity);
        }
    }

    /**
     * Handles the start of an activity.
     */
    public void onActivityStart(Activity activity, Intent intent) {
        try {
            if( !ConfigManager.INSTANCE.getConfig().isSdkEnabled())
                return;
            if (activity == null) {
                Logger2.info("Core_MoEDispatcher onStart activity instance is null");
                return;
            }
            // A null intent falls back to the activity's own intent.
            if (intent == null) {
                intent = activity.getIntent();
            }
            //Update context on every launch activity
            context = activity.getApplicationContext();
            Logger2.info("Core_MoEDispatcher onStart ----");
            CoreUtils.logExtras("Core_MoEDispatcher", intent.getExtras());
            TaskManager2.getInstance().addTaskToQueue(new ActivityStartJob(activity));
            AppLifecycleHelper.trackAppStart(context);
        } catch (Exception e) {
            Logger2.error("Core_MoEDispatcher onStart() : ", e);
        }
    }

    /**
     * Handles the stop of an activity.
     */
    public void onActivityStop(Activity activity) {
        if(!ConfigManager.INSTANCE.getConfig().isSdkEnabled())
            return;
        if (activity == null) {
            return;
        }
        // The counter is only read here; a value of 0 means no activity is counted as started.
        int currentActivityCount = MoEHelper.getActivityCounter();
        Logger2.debug("Core_MoEDispatcher activity counter " + currentActivityCount);
        String className = activity.getClass().getName();
        if (!CoreUtils.isExcludedActivity(className))
            Logger2.info("Core_MoEDispatcher " + className
                    + " stopped");

        // The background job is queued only when the count is 0 and the segment type is SEGMENT;
        // otherwise the stop is just logged.
        if( currentActivityCount == 0 && SdkConfig.getConfig().segmentType == SegmentType.SEGMENT ){
            TaskManager2.getInstance().addTaskToQueue(new AppBackgroundJob(context));
        }
    }

    /**
     * Performs in-app sync operation of the SDK
     */
    public void syncInAppData() {
        InAppSyncManager.getInstance().sync(context);
    }

    /**
     * Dispatches {@link InAppEvent} to {@link InAppEventTask} class.
     *
     * @param inAppEvent {@link InAppEvent} to be processed
     */
    public void dispatchInAppEvent(InAppEvent inAppEvent) {
        // The event is handled on the task queue, not on the caller's thread.
        TaskManager2.getInstance().addTaskToQueue(new InAppEventTask(context, inAppEvent));
    }

    /**
     * This method will set the sessionTimout for sessions.
     *
     * @param sessionTimeInSeconds
     */
    public void setSessionInterval(long sessionTimeInSeconds) {
        SessionTracker tracker = SessionTracker
                .getInstance(context);
        // The session tracker applies the new timeout, given in seconds.
        tracker.updateInterval(sessionTimeInSeconds);
    }

    /**
     * This method will send the pending attributes.
     *
     * @param data
     */

    public void sendPendingAttributes(JSONObject data) {
        MoEHelper.getInstance(context).getAttributeManager().trackUserAttributes(data);
    }

    /**
     * Shows an in-app from a push payload.
     *
     * @param inAppPayload
     */
    public void showInAppFromPush(Bundle inAppPayload) {
        try {
            InAppDisplayManager.getInstance().showInAppFromPush(context, inAppPayload);
        } catch (Exception e) {
            Logger2.error(TAG + " showInAppFromPush() : ", e);
        }
    }

    /**
     * Fetches remote configuration if the last sync is older than an hour
     */
    public void syncConfigIfStale() {
        long lastSyncTime = SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig())
                .getLastConfigSyncTime();
        // Stale means more than an hour has passed: a last sync at 1,000,000 ms triggers a sync
        // only once now exceeds 4,600,000 ms.
        if (lastSyncTime + SdkConstants.hourInMillis < CoreUtils.getNowMillis()) {
            TaskManager2.getInstance().startTask(new ConfigSyncTask(context));
        }
    }

    /**
     * Runs at the start of onAppOpen. A feature opt-out turns push, in-app and RTT off and
     * replaces optOutConfig with both flags false. A push opt-out clears the stored push token. A
     * disabled stored status starts a background ComplianceHelper clear of type OTHER, which also
     * empties the database.
     */
    void updateFeatureConfigForOptOutIfRequired() {
        SharedPrefsManager sharedPrefsInstance = SharedPrefsManager.INSTANCE;
        OptOutFlags optOutFlags = sharedPrefsInstance.getPreferences(context, SdkConfig.getConfig())
                .getOptOutFlags();

        if (optOutFlags.featureOptedOut) {
            SdkConfig.getConfig().featureConfig.setPushEnabled(false);
            SdkConfig.getConfig().featureConfig.setInAppEnabled(false);
            SdkConfig.getConfig().optOutConfig = new OptOutConfig(false, false);
            SdkConfig.getConfig().featureConfig.setRttEnabled(false);
        }

        if (optOutFlags.pushOptedOut) {
            Logger2.info(TAG + " updateFeatureConfigForOptOutIfRequired() : Push opted out clearing Push Token.");
            sharedPrefsInstance.getPreferences(context, SdkConfig.getConfig()).clearPushToken();
        }

        // The clear runs on every app open while the stored status stays disabled.
        if (!sharedPrefsInstance.getPreferences(context, SdkConfig.getConfig())
                .getStatus().isEnabled()) {
            Logger2.info(TAG + " updateFeatureConfigForOptOutIfRequired() : Sdk disabled clearing data if any.");
            new ComplianceHelper().clearData(context, ComplianceType.OTHER);
        }
    }

}
