/*
 * Coordinates the device add request so that only one runs at a time, and folds requests that
 * arrive meanwhile into later calls. Each register method either starts a device add through
 * initiateDeviceAdd or, while one is in flight, sets a pending flag. processTaskResult is given
 * the finished task's result: it clears the in-progress flag, records the registration outcome and
 * replays pending OEM token, FCM token and GDPR opt-out requests. The in-progress and pending
 * flags are instance state shared by every method, so all calls must reach the same manager
 * instance.
 */
package com.moengage.core.internal.device;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.TaskManager2;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.model.DeviceAddResponse;
import com.moengage.core.manager.storage.SharedPrefsManager;

public class DeviceAddManager {
    /**
     * True from a started task until processTaskResult runs; every register method checks it.
     */
    private boolean deviceAddInProgress;
    // Requests that arrived while a device add was running; sent once it completes.
    private boolean pendingFcmToken;
    private boolean pendingGdprOptOut;
    private boolean pendingOemToken;

    /**
     * Checks both the config and the stored SDK status first; if either is disabled, the request
     * is dropped and no pending flag is set.
     */
    private void initiateDeviceAdd(Context context) {
        Logger.debug("Core_DeviceAddManager initiateDeviceAdd() : Will initiate device add call.");
        if (!ConfigManager.Companion.getInstance().isAppEnabled()) {
            Logger.warn("Core_DeviceAddManager initiateDeviceAdd() : App is disabled. Will not make device add call.");
            return;
        }
        SharedPrefsManager instance = SharedPrefsManager.INSTANCE;
        if (!instance.getRepository(context, SdkConfig.getConfig()).getSdkStatus().isEnabled()) {
            Logger.warn("Core_DeviceAddManager initiateDeviceAdd() : App is disabled. Will not make device add call.");
            return;
        }
        if (!deviceAddInProgress) {
            Logger.debug("Core_DeviceAddManager initiateDeviceAdd() : Initiating device add call");
            // Marks the device unregistered before the call, so the stored state turns true only
            // once processTaskResult records a successful result.
            instance.getRepository(context, SdkConfig.getConfig()).storeDeviceRegistrationState(false);
            // Keeps startTask's return value, so a task that was not started leaves the flag false
            // and the next request can try again.
            this.deviceAddInProgress = TaskManager2.getInstance().startTask(
                    new DeviceAddTask(context, SdkConfig.getConfig()));
            Logger.debug("Core_DeviceAddManager initiateDeviceAdd() : Device add call initiated: " + this.deviceAddInProgress);
        } else {
            Logger.debug("Core_DeviceAddManager initiateDeviceAdd() : Device Add is already in progress cannot schedule another one");
        }
    }

    public void processTaskResult(Context context, TaskResult taskResult) {
        try {
            // Cleared first, even for a null or failed result, so the replays below and any later
            // request can start a new device add.
            this.deviceAddInProgress = false;
            Logger.debug("Core_DeviceAddManager processTaskResult() : Device Add completed, processing response.");
            if (taskResult == null) {
                return;
            }
            SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig())
                    .storeDeviceRegistrationState(taskResult.isSuccess());
            // On failure or a null result the pending flags stay set and are replayed only after a
            // later successful completion.
            if (!taskResult.isSuccess()) {
                Logger.debug("Core_DeviceAddManager processTaskResult() : Device add failed recently");
                return;
            }
            DeviceAddResponse response = (DeviceAddResponse) taskResult.getPayload();
            if (response == null) {
                return;
            }
            // A pending token is replayed only if the response says it was not already sent. If a
            // replay starts a new task, later checks here see it in progress and set their flags
            // again. Example: OEM and FCM tokens are both pending and neither was sent, so the OEM
            // call starts a task, then registerFcmToken sets pendingFcmToken again and the FCM
            // token waits for that task's result.
            if (this.pendingOemToken && !response.isOemTokenSent()) {
                this.pendingOemToken = false;
                registerOemPushToken(context);
            }
            if (this.pendingFcmToken && !response.isFcmTokenSent()) {
                this.pendingFcmToken = false;
                registerFcmToken(context);
            }
            // GDPR opt-out is replayed whenever it is pending, without checking the response.
            if (this.pendingGdprOptOut) {
                this.pendingGdprOptOut = false;
                registerGdprOptOut(context);
            }
        } catch (Exception e) {
            Logger.error("Core_DeviceAddManager processTaskResult() : Exception ", e);
        }
    }

    public void registerDevice(Context context) {
        if (this.deviceAddInProgress) {
            Logger.debug("Core_DeviceAddManager registerDevice() : Device add is already in progress, will not make another call.");
        } else {
            initiateDeviceAdd(context);
        }
    }

    public void registerFcmToken(Context context) {
        if (this.deviceAddInProgress) {
            Logger.debug("Core_DeviceAddManager registerFcmToken() : Device add in progress will send FCM token to server after current request completes.");
            this.pendingFcmToken = true;
            return;
        }
        Logger.debug("Core_DeviceAddManager registerFcmToken() : Initiating request for sending FCM token to server.");
        initiateDeviceAdd(context);
    }

    public void registerGdprOptOut(Context context) {
        if (this.deviceAddInProgress) {
            Logger.debug("Core_DeviceAddManager registerGdprOptOut() : Device Add is in progress, will send gdpr opt-out after current request completes.");
            this.pendingGdprOptOut = true;
            return;
        }
        Logger.debug("Core_DeviceAddManager registerGdprOptOut() : Initiating request to send GDPR opt out.");
        initiateDeviceAdd(context);
    }

    public void registerOemPushToken(Context context) {
        if (this.deviceAddInProgress) {
            Logger.debug("Core_DeviceAddManager registerOemPushToken() : Device add is in progress will send token to server after current request is completed");
            this.pendingOemToken = true;
            return;
        }
        Logger.debug("Core_DeviceAddManager registerOemPushToken() : Initiating request for sending oem token to server.");
        initiateDeviceAdd(context);
    }

    public void retryDeviceRegistrationIfRequired(Context context) {
        if (!SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig()).isDeviceRegistered()) {
            Logger.debug("Core_DeviceAddManager retryDeviceRegistrationIfRequired() : Device not registered yet. Will try to register device.");
            initiateDeviceAdd(context);
        }
    }
}
